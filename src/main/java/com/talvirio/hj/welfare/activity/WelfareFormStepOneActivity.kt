/*
 * Collects the first step of a welfare application, covering the applicant's own details or, in
 * proxy mode, the agent's plus the aided person's, including up to five ID or authorization
 * photos. On start it restores the last saved draft from WelfareSputil into the text fields and
 * image slots, and shows a tips dialog. The photo flow runs from a slot tap that records
 * currentIndex, through the image picker and onActivityResult, then optional compression with
 * Tiny, then an OSS upload whose URL is written into the slot named by currentIndex. The five
 * cardUrl fields are the single source for image state: an empty string means no image, and
 * initLocalImageRes redraws every slot from them. Leaving by back or next always runs savePageData
 * first, so the draft is persisted even when validation then stops the user.
 */
package com.talvirio.hj.welfare.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningWeiboPicEntity
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.oss.OssManager
import com.talvirio.hj.oss.OssObjectKeyMaker
import com.talvirio.hj.utils.FilterEmojiAndSignTextWatcher
import com.talvirio.hj.utils.MyTextWatcher
import com.talvirio.hj.welfare.data.daoentry.PublicPersonInfo
import com.talvirio.hj.welfare.data.daoentry.StaticWelfareData
import com.talvirio.hj.welfare.dialog.WelfareStartTipsDialog
import com.talvirio.hj.welfare.util.GlideUtil
import com.talvirio.hj.welfare.util.WelfareSputil
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileCallback

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_welfare_form_step_one.*

import java.io.File
import java.util.ArrayList

/**
 * 申请表单第一步（申请人信息）
 */
class WelfareFormStepOneActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {
    /**
     * STATE_MY and STATE_OTHER are the two values of currentState, matching picker rows 0 and 1.
     * The EDITTEXT_* values only tag which field changed last. The IMAGE_UP_* values name the five
     * photo slots that an upload can land in.
     */
    companion object {
        private const val STATE_MY = 0
        private const val STATE_OTHER = 1
        private const val EDITTEXT_MY_NAME = 273
        private const val EDITTEXT_MY_PHONE = 274
        private const val EDITTEXT_MY_CARD = 275
        private const val EDITTEXT_OTHER_NAME = 276
        private const val EDITTEXT_OTHER_PHONE = 277
        private const val EDITTEXT_OTHER_CARD = 278
        private const val IMAGE_UP_ZHENG = 1
        private const val IMAGE_UP_FAN = 2
        private const val IMAGE_UP_ZHENG_OTHER = 3
        private const val IMAGE_UP_FAN_OTHER = 4
        private const val IMAGE_UP_TRUST = 5
        private const val REQUEST_CODE = 111
        private const val ISRESET = 2
        /**
         * Passing isResetID as true zeroes StaticWelfareData.id before the screen opens. The
         * step-one draft held in WelfareSputil is left untouched either way.
         */
        @JvmStatic fun gotoPage(context: Context, isResetID: Boolean = false) {
            if(isResetID){
                StaticWelfareData.id = 0
            }
            context.startActivity(Intent(context, WelfareFormStepOneActivity::class.java))
        }
    }

    /**
     * Holds STATE_MY or STATE_OTHER. It decides the labels set by initState, the checks run in
     * gotoNext, and the layout of the data saved to StaticWelfareData.stepOne.
     */
    private var currentState: Int = 0
    /**
     * Names the photo slot that the next finished upload is written to. It is set by each slot's
     * click handler before the picker opens, and read only when the upload succeeds.
     */
    private var currentIndex: Int? = 1
    /**
     * Updated by every text watcher to the tag of the field edited most recently.
     */
    private var currentEditText:Int = EDITTEXT_MY_NAME
    /**
     * Holds the two relation labels shown by showPicker. The index the user picks is tested
     * against 0 to set currentState.
     */
    private var pickerData: ArrayList<String> = ArrayList()
    /**
     * Remote URL of the front of the agent's or applicant's own ID card. The empty string means no
     * image, and the same rule holds for the four fields below.
     */
    private var cardUrl_Zheng: String = ""
    private var cardUrl_Fan: String = ""
    private var cardUrl_Zheng_Other: String = ""
    private var cardUrl_Fan_Other: String = ""
    private var cardUrl_Trust: String = ""

    /**
     * Folder the image picker uses for camera shots and crops. initData2 fills it, and it must be
     * set before showPopWindow runs.
     */
    private var cachePath: String? = null

    override fun getLayoutId(): Int{
        return R.layout.activity_welfare_form_step_one
    }

    override fun isActionBarEnabled(): Boolean{
        return false
    }

    /**
     * The restore step runs before the listeners are attached, so the setText calls made while
     * loading the draft fire no watcher overrides.
     */
    override fun initData2() {

        // The toolbar sits inside the included title layout, so it has to be looked up through
        // that container.
        val toolTitle = findViewById<View>(R.id.welfare_stepone_title).findViewById<Toolbar>(R.id.toolbar)
        toolTitle.setPadding(0, 1, 0, 0)

        //初始化界面数据
        initStepOneData()

        // Tapping the dialog's callback closes this whole screen, not just the dialog.
        WelfareStartTipsDialog(this).apply {
            setonDialogClickCallBack(object : WelfareStartTipsDialog.onDialogClickCallBack{
                override fun onDialogClick() {
                    this@WelfareFormStepOneActivity.finish()
                }
            })
            show()
        }

        // These must stay in this order, because showPicker maps row 0 to STATE_MY and any other
        // row to STATE_OTHER.
        pickerData.add("本人")
        pickerData.add("代办人")
        // The lambda is called at once. If no external cache directory is available, the screen
        // throws a NullPointerException here instead of starting the picker later with a null
        // path.
        cachePath = externalCacheDir?.absolutePath ?: {
            throw  NullPointerException()
        }()
        //初始化界面事件
        initListener()
    }

    /**
     * 初始化本地数据
     */
    private fun initStepOneData() {
        // The draft's fields are split across the two groups: the applyfactor* values fill the
        // fields labelled "my", and the plain apply* values fill the "other" fields. savePageData
        // must write them back in matching positions.
        val stepOneData = WelfareSputil.getInstance().stepOneData
        currentState = stepOneData.applyrelation
        if (stepOneData.applyrelation == STATE_MY) {
            welfare_relationtext.text = "本人"
            welfare_state_other.visibility = View.GONE
        } else {
            welfare_relationtext.text = "代办人"
            welfare_state_other.visibility = View.VISIBLE
        }
        // The argument 0 only relabels the fields for the restored state, so the values restored
        // just below are not wiped.
        initState(0)
        welfare_stepone_name_other_et.setText(stepOneData.applyusername)
        welfare_stepone_phone_other_et.setText(stepOneData.applyphone)
        welfare_stepone_card_other_et.setText(stepOneData.applyidcard)
        welfare_stepone_name_my_et.setText(stepOneData.applyfactorusername)
        welfare_stepone_phone_my_et.setText(stepOneData.applyfactorphone)
        welfare_stepone_card_my_et.setText(stepOneData.applyfactoridcart)
        initImageRes(stepOneData)
    }


    /**
     * 展示已保存的证件图片
     */
    private fun initImageRes(stepOneData: PublicPersonInfo) {
        // Each of the five blocks works the same way. A saved URL is copied into its field, loaded
        // into the view and aligned to the bottom. With no URL, a centred placeholder is shown.
        // The delete icon is visible only when a URL exists. A saved empty value leaves the field
        // at its initial "".
        if (!TextUtils.isEmpty(stepOneData.applyidcardfront)) {
            cardUrl_Zheng_Other = stepOneData.applyidcardfront
            GlideUtil.loadImage(this, cardUrl_Zheng_Other, 7f)?.into(welfare_card_zheng_other)
            setImageAlign(welfare_card_zheng_other, false)
        } else {
            setImageAlign(welfare_card_zheng_other, true)
            welfare_card_zheng_other.setImageResource(R.mipmap.welfare_zheng)
        }
        image_delete_zheng_other.visibility = if (TextUtils.isEmpty(stepOneData.applyidcardfront)) View.GONE else View.VISIBLE

        if (!TextUtils.isEmpty(stepOneData.applyidcardbehind)) {
            cardUrl_Fan_Other = stepOneData.applyidcardbehind
            GlideUtil.loadImage(this, cardUrl_Fan_Other, 7f)?.into(welfare_card_fan_other)
            setImageAlign(welfare_card_fan_other, false)
        } else {
            setImageAlign(welfare_card_fan_other, true)
            welfare_card_fan_other.setImageResource(R.mipmap.welfare_fan)
        }
        image_delete_fan_other.visibility = if (TextUtils.isEmpty(stepOneData.applyidcardbehind)) View.GONE else View.VISIBLE


        if (!TextUtils.isEmpty(stepOneData.applyfactoridcardfront)) {
            cardUrl_Zheng = stepOneData.applyfactoridcardfront
            GlideUtil.loadImage(this, cardUrl_Zheng, 7f)?.into(welfare_card_zheng)
            setImageAlign(welfare_card_zheng, false)
        } else {
            setImageAlign(welfare_card_zheng, true)
            welfare_card_zheng.setImageResource(R.mipmap.welfare_zheng)
        }
        image_delete_zheng.visibility = if (TextUtils.isEmpty(stepOneData.applyfactoridcardfront)) View.GONE else View.VISIBLE

        if (!TextUtils.isEmpty(stepOneData.applyfactoridcardbehind)) {
            cardUrl_Fan = stepOneData.applyfactoridcardbehind
            GlideUtil.loadImage(this, cardUrl_Fan, 7f)?.into(welfare_card_fan)
            setImageAlign(welfare_card_fan, false)
        } else {
            setImageAlign(welfare_card_fan, true)
            welfare_card_fan.setImageResource(R.mipmap.welfare_fan)
        }
        image_delete_fan.visibility = if (TextUtils.isEmpty(stepOneData.applyfactoridcardbehind)) View.GONE else View.VISIBLE


        if (!TextUtils.isEmpty(stepOneData.applyfactorentrust)) {
            cardUrl_Trust = stepOneData.applyfactorentrust
            GlideUtil.loadImage(this, cardUrl_Trust, 7f)?.into(welfare_card_trust)
            setImageAlign(welfare_card_trust, false)
        } else {
            setImageAlign(welfare_card_trust, true)
            welfare_card_trust.setImageResource(R.mipmap.welfare_uoloadpic)
        }
        image_delete_trust.visibility = if (TextUtils.isEmpty(stepOneData.applyfactorentrust)) View.GONE else View.VISIBLE
    }

    /**
     * 初始化图片资源
     */
    private fun initLocalImageRes() {
        // Same per-slot logic as initImageRes, but it reads the fields instead of the saved draft.
        // It runs after a delete, a reset or an upload, so that the image, placeholder, alignment
        // and delete icon all agree again.
        if (!TextUtils.isEmpty(cardUrl_Zheng_Other)) {
            GlideUtil.loadImage(this, cardUrl_Zheng_Other, 7f)?.into(welfare_card_zheng_other)
            setImageAlign(welfare_card_zheng_other, false)
        } else {
            setImageAlign(welfare_card_zheng_other, true)
            welfare_card_zheng_other.setImageResource(R.mipmap.welfare_zheng)
        }
        image_delete_zheng_other.visibility = if (TextUtils.isEmpty(cardUrl_Zheng_Other)) View.GONE else View.VISIBLE

        if (!TextUtils.isEmpty(cardUrl_Fan_Other)) {
            GlideUtil.loadImage(this, cardUrl_Fan_Other, 7f)?.into(welfare_card_fan_other)
            setImageAlign(welfare_card_fan_other, false)
        } else {
            setImageAlign(welfare_card_fan_other, true)
            welfare_card_fan_other.setImageResource(R.mipmap.welfare_fan)
        }
        image_delete_fan_other.visibility = if (TextUtils.isEmpty(cardUrl_Fan_Other)) View.GONE else View.VISIBLE


        if (!TextUtils.isEmpty(cardUrl_Zheng)) {
            GlideUtil.loadImage(this, cardUrl_Zheng, 7f)?.into(welfare_card_zheng)
            setImageAlign(welfare_card_zheng, false)
        } else {
            setImageAlign(welfare_card_zheng, true)
            welfare_card_zheng.setImageResource(R.mipmap.welfare_zheng)
        }
        image_delete_zheng.visibility = if (TextUtils.isEmpty(cardUrl_Zheng)) View.GONE else View.VISIBLE

        if (!TextUtils.isEmpty(cardUrl_Fan)) {
            GlideUtil.loadImage(this, cardUrl_Fan, 7f)?.into(welfare_card_fan)
            setImageAlign(welfare_card_fan, false)
        } else {
            setImageAlign(welfare_card_fan, true)
            welfare_card_fan.setImageResource(R.mipmap.welfare_fan)
        }
        image_delete_fan.visibility = if (TextUtils.isEmpty(cardUrl_Fan)) View.GONE else View.VISIBLE


        if (!TextUtils.isEmpty(cardUrl_Trust)) {
            GlideUtil.loadImage(this, cardUrl_Trust, 7f)?.into(welfare_card_trust)
            setImageAlign(welfare_card_trust, false)
        } else {
            setImageAlign(welfare_card_trust, true)
            welfare_card_trust.setImageResource(R.mipmap.welfare_uoloadpic)
        }
        image_delete_trust.visibility = if (TextUtils.isEmpty(cardUrl_Trust)) View.GONE else View.VISIBLE
    }

    /**
     * 初始化视图事件
     */
    private fun initListener() {
        welfare_gotomodel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ModelActivity.gotoPage(this@WelfareFormStepOneActivity)
            }
        })

        // Saving before finishing keeps what was typed and uploaded when the user comes back
        // later, even if the form is incomplete.
        top_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                savePageData()
                finish()
            }
        })
        // The name fields use the emoji and symbol filtering watcher and keep its behaviour
        // through super. The phone and card fields below use MyTextWatcher.
        welfare_stepone_name_my_et.addTextChangedListener(object:FilterEmojiAndSignTextWatcher(this){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                currentEditText = EDITTEXT_MY_NAME
            }
        })
        welfare_stepone_name_other_et.addTextChangedListener(object:FilterEmojiAndSignTextWatcher(this){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                currentEditText = EDITTEXT_OTHER_NAME
            }
        })
        welfare_stepone_phone_my_et.addTextChangedListener(object:MyTextWatcher(this){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentEditText = EDITTEXT_MY_PHONE
            }
        })
        welfare_stepone_phone_other_et.addTextChangedListener(object:MyTextWatcher(this){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentEditText = EDITTEXT_OTHER_PHONE
            }
        })
        welfare_stepone_card_my_et.addTextChangedListener(object:MyTextWatcher(this){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentEditText = EDITTEXT_MY_CARD
            }
        })
        welfare_stepone_card_other_et.addTextChangedListener(object:MyTextWatcher(this){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentEditText = EDITTEXT_OTHER_CARD
            }
        })

        // currentIndex is set before anything else, because the upload callback picks its target
        // slot from it. A slot that already has an image opens the single-image gallery at index
        // 0; an empty slot opens the picker.
        welfare_stepone_card_zheng.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentIndex = IMAGE_UP_ZHENG
                if (!TextUtils.isEmpty(cardUrl_Zheng)) {
                    val urlList: ArrayList<String> = ArrayList<String>().apply {
                        add(cardUrl_Zheng)
                    }
                    gotoGallery(urlList, 0)
                } else {
                    showPopWindow("")
                }
            }
        })

        welfare_stepone_card_fan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentIndex = IMAGE_UP_FAN
                if (!TextUtils.isEmpty(cardUrl_Fan)) {
                    val urlList: ArrayList<String> = ArrayList<String>().apply {
                        add(cardUrl_Fan)
                    }
                    gotoGallery(urlList, 0)
                } else {
                    showPopWindow("")
                }
            }
        })

        welfare_stepone_card_zheng_other.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentIndex = IMAGE_UP_ZHENG_OTHER
                if (!TextUtils.isEmpty(cardUrl_Zheng_Other)) {
                    val urlList: ArrayList<String> = ArrayList<String>().apply {
                        add(cardUrl_Zheng_Other)
                    }
                    gotoGallery(urlList, 0)
                } else {
                    showPopWindow("")
                }
            }
        })

        welfare_stepone_card_fan_other.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentIndex = IMAGE_UP_FAN_OTHER
                if (!TextUtils.isEmpty(cardUrl_Fan_Other)) {
                    val urlList: ArrayList<String> = ArrayList<String>().apply {
                        add(cardUrl_Fan_Other)
                    }
                    gotoGallery(urlList, 0)
                } else {
                    showPopWindow("")
                }
            }
        })

        // The trust document passes "curt", so the picker does not force the 3:2 crop used for ID
        // cards.
        welfare_card_trust.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentIndex = IMAGE_UP_TRUST
                if (!TextUtils.isEmpty(cardUrl_Trust)) {
                    val urlList: ArrayList<String> = ArrayList<String>().apply {
                        add(cardUrl_Trust)
                    }
                    gotoGallery(urlList, 0)
                } else {
                    showPopWindow("curt")
                }
            }
        })


        // Clearing the field is enough to delete an image. The full redraw puts the placeholder
        // back, centres it and hides this delete icon.
        image_delete_zheng.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cardUrl_Zheng = ""
                initLocalImageRes()
            }
        })

        image_delete_zheng_other.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cardUrl_Zheng_Other = ""
                initLocalImageRes()
            }
        })


        image_delete_fan_other.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cardUrl_Fan_Other = ""
                initLocalImageRes()
            }
        })


        image_delete_fan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cardUrl_Fan = ""
                initLocalImageRes()
            }
        })


        image_delete_trust.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cardUrl_Trust = ""
                initLocalImageRes()
            }
        })

        welfare_stepone_relation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPicker()
            }
        })

        // Saving comes before validation, so even a failed attempt stores the current input.
        welfare_btn_gotonext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                savePageData()
                gotoNext()
            }
        })
    }

    /**
     * 跳转查看大图
     */
    private fun gotoGallery(urlList: ArrayList<String>, pos: Int) {
        DiningImageGalleryActivity.goToPage(this, urlList, pos)
    }

    /**
     * 设置图片对齐方式
     *
     * @param image 图片控件
     * @param flag  是否居中（true 为居中）
     */
    private fun setImageAlign(image: ImageView, flag: Boolean) {
        // The cast requires the image to sit directly in a RelativeLayout, or it throws. Centred
        // is used for placeholders and bottom-aligned for real images. Each branch removes the
        // opposite rule so the two never apply together.
        val params = image.layoutParams as RelativeLayout.LayoutParams
        if (flag) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            params.removeRule(RelativeLayout.CENTER_IN_PARENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        // Setting the params back is what makes the view lay out again with the changed rules.
        image.layoutParams = params
    }

    /**
     * 检测数据正确性，并跳转下一页
     */
    private fun gotoNext() {
        // The "my" fields hold the applicant in STATE_MY and the agent in STATE_OTHER, which is
        // why the same three fields are checked in both branches with different messages.
        val nameMy = welfare_stepone_name_my_et.text.toString()
        val phoneMy = welfare_stepone_phone_my_et.text.toString()
        val cardMy = welfare_stepone_card_my_et.text.toString()

        val nameOther = welfare_stepone_name_other_et.text.toString()
        val phoneOther = welfare_stepone_phone_other_et.text.toString()
        val cardOther = welfare_stepone_card_other_et.text.toString()

        // Checks run in a fixed order and stop at the first failure with a toast. For example, a
        // valid name with an empty phone shows the phone message, and the ID card is never
        // checked.
        if (currentState == STATE_MY) {

            if (TextUtils.isEmpty(nameMy)) {
                ToastUtil.showToast("请输入正确姓名")
                return
            }

            if (TextUtils.isEmpty(phoneMy) || !StrUtils.checkMobile(phoneMy)) {
                ToastUtil.showToast("请输入正确手机号码")
                return
            }

            if (TextUtils.isEmpty(cardMy) || !StrUtils.checkIDCard(cardMy)) {
                ToastUtil.showToast("请输入正确身份证号码")
                return
            }

            if (TextUtils.isEmpty(cardUrl_Zheng)) {
                ToastUtil.showToast("请上传本人身份证正面")
                return
            }

            if (TextUtils.isEmpty(cardUrl_Fan)) {
                ToastUtil.showToast("请上传本人身份证反面")
                return
            }
        } else {

            if (TextUtils.isEmpty(nameMy)) {
                ToastUtil.showToast("请输入正确代办人姓名")
                return
            }

            if (TextUtils.isEmpty(phoneMy) || !StrUtils.checkMobile(phoneMy)) {
                ToastUtil.showToast("请输入正确代办人手机号码")
                return
            }

            if (TextUtils.isEmpty(cardMy) || !StrUtils.checkIDCard(cardMy)) {
                ToastUtil.showToast("请输入正确代办人身份证号码")
                return
            }

            if (TextUtils.isEmpty(nameOther)) {
                ToastUtil.showToast("请输入正确获助人姓名")
                return
            }
            // The inline tips are hidden one by one as each of the aided person's fields passes. A
            // later failure leaves the earlier tips hidden.
            welfare_tips_04.visibility = View.INVISIBLE

            if (TextUtils.isEmpty(phoneOther) || !StrUtils.checkMobile(phoneOther)) {
                ToastUtil.showToast("请输入正确获助人手机号码")
                return
            }
            welfare_tips_05.visibility = View.INVISIBLE

            if (TextUtils.isEmpty(cardOther) || !StrUtils.checkIDCard(cardOther)) {
                ToastUtil.showToast("请输入正确获助人身份证号")
                return
            }
            welfare_tips_06.visibility = View.INVISIBLE

            if (TextUtils.isEmpty(cardUrl_Zheng)) {
                ToastUtil.showToast("请上传代办人身份证正面")
                return
            }

            if (TextUtils.isEmpty(cardUrl_Fan)) {
                ToastUtil.showToast("请上传代办人身份证反面")
                return
            }

            if (TextUtils.isEmpty(cardUrl_Trust)) {
                ToastUtil.showToast("请上传委托确认书")
                return
            }

            if (TextUtils.isEmpty(cardUrl_Zheng_Other)) {
                ToastUtil.showToast("请上传获助人身份证正面")
                return
            }

            if (TextUtils.isEmpty(cardUrl_Fan_Other)) {
                ToastUtil.showToast("请上传获助人身份证反面")
                return
            }
        }
        // Reached only when every check for the current state has passed.
        WelfareFromStepTwoActivity.gotoPage(this)
    }

    /**
     * 保存PageData
     */
    private fun savePageData() {
        val nameMy = welfare_stepone_name_my_et.text.toString()
        val phoneMy = welfare_stepone_phone_my_et.text.toString()
        val cardMy = welfare_stepone_card_my_et.text.toString()

        val nameOther = welfare_stepone_name_other_et.text.toString()
        val phoneOther = welfare_stepone_phone_other_et.text.toString()
        val cardOther = welfare_stepone_card_other_et.text.toString()

        // The persisted draft always carries every field, whatever the state, so switching the
        // relation back later still restores the other group. The argument order has to match what
        // initStepOneData reads back.
        val stepAllData = PublicPersonInfo(cardUrl_Trust, cardUrl_Fan, cardUrl_Zheng,
                cardMy,phoneMy, nameMy,
                cardOther, cardUrl_Fan_Other, cardUrl_Zheng_Other,
                phoneOther, nameOther, currentState)
        WelfareSputil.getInstance().setStepOneData(stepAllData)

        // In STATE_MY the first six positions are blank, and the applicant's own card, phone, name
        // and both card images go into the positions that hold the aided person's values in proxy
        // mode. The trust image is left out.
        if (currentState == STATE_MY) {
            StaticWelfareData.stepOne = PublicPersonInfo("", "", "",
                    "", "", "",
                    cardMy, cardUrl_Fan, cardUrl_Zheng,
                    phoneMy, nameMy, currentState)
        } else {
            StaticWelfareData.stepOne = PublicPersonInfo(cardUrl_Trust, cardUrl_Fan, cardUrl_Zheng,
                    cardMy, phoneMy, nameMy,
                    cardOther, cardUrl_Fan_Other, cardUrl_Zheng_Other,
                    phoneOther, nameOther, currentState)
        }
    }

    /**
     * Picking row 0 selects STATE_MY and hides the aided-person section; any other row shows it.
     * initState(0) only swaps labels and hints, so typed text and uploaded images survive the
     * switch.
     */
    private fun showPicker() {
        val pickerBuilder = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                welfare_relationtext.text = pickerData[options1]
                if (options1 == 0) {
                    currentState = STATE_MY
                    welfare_state_other.visibility = View.GONE
                } else {
                    currentState = STATE_OTHER
                    welfare_state_other.visibility = View.VISIBLE
                }
                initState(0)
            }
        }).build<String>()
        // A single column of options, because the second and third lists are null.
        pickerBuilder.setNPicker(pickerData, null, null)
        pickerBuilder.show()
    }

    /**
     * 设置选择状态
     */
    private fun initState(isReset: Int) {
        // Only labels and hints change between states; the field views stay the same.
        if (currentState == STATE_MY) {
            welfare_stepone_name_my.text = "姓名"
            welfare_stepone_phone_my.text = "手机号码"
            welfare_stepone_card_my.text = "身份证号"
            welfare_stepone_name_my_et.hint = "请输入您的姓名"
            welfare_stepone_phone_my_et.hint = "请输入您的手机号码"
            welfare_stepone_card_my_et.hint = "请输入有效18位身份证号码"
        } else {
            welfare_stepone_name_my.text = "代办人姓名"
            welfare_stepone_phone_my.text = "代办人手机号码"
            welfare_stepone_card_my.text = "代办人身份证号"
            welfare_stepone_name_my_et.hint = "请输入发起人姓名"
            welfare_stepone_phone_my_et.hint = "请输入手机号码"
            welfare_stepone_card_my_et.hint = "请输入有效18位身份证号码"
        }

        // A positive isReset also clears the three "my" fields and all five image URLs, then
        // redraws the slots. The "other" text fields are not cleared.
        if (isReset > 0) {
            welfare_stepone_name_my_et.setText("")
            welfare_stepone_phone_my_et.setText("")
            welfare_stepone_card_my_et.setText("")
            cardUrl_Zheng = ""
            cardUrl_Zheng_Other = ""
            cardUrl_Fan_Other = ""
            cardUrl_Fan = ""
            cardUrl_Trust = ""
            initLocalImageRes()
        }

    }

    private fun showPopWindow(isCurt: String) {

        // Allows one image at a time, with camera capture, and keeps temporary files under
        // cachePath.
        val picker = ImagePicker().pickType(ImagePickType.SINGLE)
                .maxNum(1)
                .needCamera(true)
                .cachePath(cachePath)


        // An empty argument means an ID card slot, which gets a 3:2 crop to a 600 by 400 output.
        // Any other value skips cropping. Both paths return through REQUEST_CODE.
        if (TextUtils.isEmpty(isCurt)) {
            picker.doCrop(3, 2, 600, 400)
                    .displayer(GlideImagePickerDisplayer())
                    .start(this, REQUEST_CODE)
        } else {
            picker
                    .displayer(GlideImagePickerDisplayer())
                    .start(this, REQUEST_CODE)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pick results are ignored, so the slot stays as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE -> {
                //返回选择的图片
                data!!.apply {
                    val pathArray: ArrayList<String> = ArrayList()
                    val mediaInfo: ArrayList<DiningWeiboPicEntity> = ArrayList()
                    val imageList: ArrayList<ImageBean> = getParcelableArrayListExtra("ImageBeans")
                    for (info in imageList) {
                        pathArray.add(info.imagePath)
                        mediaInfo.add(DiningWeiboPicEntity())
                    }
                    uploadPhotos(pathArray)
                }
            }
        }
    }


    /**
     * 上传图片
     *
     * @param images 图片地址
     */
    private fun uploadPhotos(images: ArrayList<String>) {
        // Counts finished uploads, whether they succeeded or failed. The loading indicator hides
        // once the count reaches the number of images; with two images it hides after the second
        // onEnd.
        var uoloadIndex: Int = 0
        val callback = object : UploadFileCallback {
            override fun onEnd() {
                uoloadIndex += 1
                if (uoloadIndex >= images.size) {
                    hideLoading()
                }
            }
        }
        showLoading()
        for (i in 0 until images.size) {
            // Every path from zipFile calls onEnd exactly once: compression failure, upload
            // success and upload failure. That is what lets the counter reach images.size.
            zipFile(images[i], callback)
        }
    }

    /**
     * 压缩文件
     *
     * @param path 文件路径
     * @param callback 压缩回调
     */
    private fun zipFile(path: String, callback: UploadFileCallback) {
        val file = File(path)

        /*不需要压缩*/
        if (file.length() / 1024 < 300) {
            uploadHeadPic(path, callback)
            return
        }

        /*设置压缩参数，压缩方式多元化*/
        val options = Tiny.FileCompressOptions()
        // The target size matches the 300 KB threshold above. The quality and baseline values
        // limit how far the output is degraded.
        options.size = 300f   //压缩到多大
        options.quality = 90  //图片压缩相对质量
        options.baseline = 1920 //分辨率
        /*返回压缩结果*/
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(object : FileCallback {
            override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
                // A failed compression still counts as finished, so the loading indicator can
                // still close.
                if (!isSuccess || outfile == null) {
                    callback.onEnd()
                    ToastUtil.showToast("上传图片失败")
                    return
                }
                uploadHeadPic(outfile, callback)
            }
        })
    }

    /**
     * 上传图片
     *
     * @param path 文件路径
     */
    private fun uploadHeadPic(path: String, callback: UploadFileCallback) {
        Log.e("文件夹", path)
        // Each upload gets a freshly generated object key from OssObjectKeyMaker.
        val uploadToken = OssObjectKeyMaker.makeWeiboPicKey();

        OssManager.getInstance().uploadFile(uploadToken, path, object : OssManager.OnOssUploadListener {
            override fun onSuccess(completeUrl: String?, suffixUrl: String?, localFilePath: String?) {
                // onEnd is called before the slot is updated, so the loading indicator may hide
                // just before the new image is drawn.
                callback.onEnd()
                // The URL goes through RxUtil.applySchedulers, and the view updates run in the
                // subscriber on the scheduler it sets.
                Observable.just(completeUrl ?: "")
                        .compose(RxUtil.applySchedulers())
                        .subscribe(object : Consumer<String> {
                            override fun accept(t: String?) {
                                // The slot is chosen from currentIndex when the upload finishes,
                                // not when it started. If another slot is tapped in between, the
                                // result lands in the newer slot. The else branch covers
                                // IMAGE_UP_TRUST and any other value.
                                when (currentIndex) {
                                    IMAGE_UP_ZHENG -> {
                                        cardUrl_Zheng = completeUrl.toString()
                                        GlideUtil.loadImage(this@WelfareFormStepOneActivity, completeUrl!!, 7f)?.into(welfare_card_zheng)
                                    }
                                    IMAGE_UP_FAN -> {
                                        cardUrl_Fan = completeUrl.toString()
                                        GlideUtil.loadImage(this@WelfareFormStepOneActivity, completeUrl!!, 7f)?.into(welfare_card_fan)
                                    }
                                    IMAGE_UP_ZHENG_OTHER -> {
                                        cardUrl_Zheng_Other = completeUrl.toString()
                                        GlideUtil.loadImage(this@WelfareFormStepOneActivity, completeUrl!!, 7f)?.into(welfare_card_zheng_other)
                                    }
                                    IMAGE_UP_FAN_OTHER -> {
                                        cardUrl_Fan_Other = completeUrl.toString()
                                        GlideUtil.loadImage(this@WelfareFormStepOneActivity, completeUrl!!, 7f)?.into(welfare_card_fan_other)
                                    }
                                    else -> {
                                        cardUrl_Trust = completeUrl.toString()
                                        GlideUtil.loadImage(this@WelfareFormStepOneActivity, completeUrl!!, 7f)?.into(welfare_card_trust)
                                    }
                                }
                                // Redraws all slots from the fields, which fixes alignment and the
                                // delete icon for the slot that just changed.
                                initLocalImageRes()
                            }
                        })
            }

            override fun onFailure(failMsg: Throwable?) {
                // A failed upload leaves the slot's URL as it was and only counts the attempt as
                // finished.
                callback.onEnd()
                ToastUtil.showToast("上传图片失败")
            }

            override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {

            }

        })
    }


    /**
     * Reports that one image's compress-and-upload pipeline has ended, whatever the outcome, so
     * uploadPhotos can count finished images.
     */
    interface UploadFileCallback {
        fun onEnd()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set elsewhere in the flow. Checking it on resume closes this screen when the
        // user returns to it.
        if(StaticWelfareData.isFinishOtherActivity){
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared once this screen is destroyed, so a later visit opens normally.
        StaticWelfareData.isFinishOtherActivity = false
    }
}

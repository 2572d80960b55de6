/*
 * Collects the third step of a welfare form: a list of organisations, each holding pictures, and a
 * list of people, each with ID-card front and back images and further pictures. On start both
 * lists are restored from WelfareSputil, and they are written back to it and to StaticWelfareData
 * when the page is left or the next step is requested. A photo request from either adapter stores
 * currentPos and currentPhotoStatus and opens the image picker. onActivityResult passes the picked
 * paths to uploadPhotos, which compresses large files, uploads each to OSS and attaches the
 * returned URL to the entry those two fields select. gotoNext checks every entry before handing a
 * WelfareStepBean with steps one and two to StepThreePresenter.
 */
package com.talvirio.hj.welfare.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningWeiboPicEntity
import com.talvirio.hj.oss.OssManager
import com.talvirio.hj.oss.OssObjectKeyMaker
import com.talvirio.hj.welfare.adapter.WelfareStepThreeOrganAdapter
import com.talvirio.hj.welfare.adapter.WelfareStepThreePeopleAdapter
import com.talvirio.hj.welfare.data.daoentry.AuthOrgInfo
import com.talvirio.hj.welfare.data.daoentry.AuthOrgPic
import com.talvirio.hj.welfare.data.daoentry.AuthUserInfo
import com.talvirio.hj.welfare.data.daoentry.AuthUserPic
import com.talvirio.hj.welfare.data.daoentry.StaticWelfareData
import com.talvirio.hj.welfare.data.daoentry.WelfareStepBean
import com.talvirio.hj.welfare.presenter.StepThreePresenter
import com.talvirio.hj.welfare.util.WelfareSputil
import com.talvirio.hj.welfare.view.IStepThreeView
import com.zxy.tiny.Tiny

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.io.File

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_welfare_form_step_three.*

class WelfareFormStepThreeActivity : BaseActivity<IStepThreeView, StepThreePresenter>(), WelfareStepThreeOrganAdapter.AdapterViewClickCallBack, WelfareStepThreePeopleAdapter.PeopleAdapterViewClickCallBack, IStepThreeView {

    // Filled from externalCacheDir in initData2 and passed to the image picker as its cache
    // directory, so it must be set before any picker opens.
    private var cachePath: String? = null
    var currentPos = 0 // 当前正在处理的对象
    var dataOrgan = ArrayList<AuthOrgInfo>()
    // The adapter gets the dataOrgan list itself, so adding to or removing from dataOrgan followed
    // by notifyDataSetChanged is how rows change on screen; the same holds for dataPeople and
    // peopleAdapter.
    var organAdapter = WelfareStepThreeOrganAdapter(dataOrgan, this)

    var dataPeople = ArrayList<AuthUserInfo>()
    var peopleAdapter = WelfareStepThreePeopleAdapter(dataPeople, this)

    // Tells uploadHeadPic where an uploaded URL goes: the organ picture list, or a person's front
    // image, back image or picture list. An empty value is handled the same as
    // TAKEPHOTO_List_Organ.
    var currentPhotoStatus = ""
    override fun isActionBarEnabled() = false
    override fun getLayoutId() = R.layout.activity_welfare_form_step_three

    override fun createPresenter(): StepThreePresenter = createStepThreePresenter()

    protected fun createStepThreePresenter(): StepThreePresenter {
        return StepThreePresenter()
    }

    override fun initData2() {
        // The restored entries are added into the existing lists rather than replacing them,
        // because the adapters already hold these list objects.
        dataOrgan.addAll(WelfareSputil.getInstance()!!.stepThreeOrganData)
        dataPeople.addAll(WelfareSputil.getInstance()!!.stepThreePeopleData)
        cachePath = externalCacheDir!!.absolutePath
        // isSelected true means the section is expanded; both sections start expanded, and the
        // toggle listeners flip this flag together with the visibility and the button text.
        welfare_stepthree_people.isSelected = true
        welfare_stepthree_organ.isSelected = true
        initView()
        initListener()
    }

    private fun initView() {
        welfare_rc_people.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        welfare_rc_organ.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        welfare_rc_people.isNestedScrollingEnabled = false
        welfare_rc_organ.isNestedScrollingEnabled = false
        peopleAdapter.setOnAdaptetViewClick(this)
        welfare_rc_people.adapter = peopleAdapter
        organAdapter.setOnAdaptetViewClick(this)
        welfare_rc_organ.adapter = organAdapter
    }

    override fun addCallBack() {
        val authOrgInfo = AuthOrgInfo(ArrayList())
        dataOrgan.add(authOrgInfo)
        organAdapter.notifyDataSetChanged()
    }

    override fun takePhone(pos: Int) {
        currentPos = pos
        currentPhotoStatus = TAKEPHOTO_List_Organ
        // Ten pictures per organisation is the limit the picker is sized to: with 7 already
        // attached the picker allows 3 more. With 10 attached, count is 0 and showPopWindow takes
        // its single-pick branch with maxNum(0).
        showPopWindow(10 - dataOrgan[currentPos].authOrgPicList.size)
    }

    override fun peopleAddCallBack() {
        val authUserInfo = AuthUserInfo(ArrayList())
        dataPeople.add(authUserInfo)
        peopleAdapter.notifyDataSetChanged()
    }

    override fun peopleTakePhone(pos: Int, photoStatus: String) {
        currentPhotoStatus = photoStatus
        currentPos = pos
        if (currentPhotoStatus == TAKEPHOTO_List) {
            showPopWindow(10 - dataPeople[currentPos].authUserPicList.size)
        } else {
            // Front and back ID images are single pictures, so the picker is limited to one.
            showPopWindow(1)
        }
    }

    private fun initListener() {
        top_right_text.visibility = View.VISIBLE
        // Only the back button sets isFinishOtherActivity; onResume of this page finishes the
        // activity whenever that flag is set.
        top_back.setOnClickListener { StaticWelfareData.isFinishOtherActivity = true;savePageData();finish() }
        top_right_text.setOnClickListener { savePageData();finish() }
        welfare_stepthree_peopleall.setOnClickListener {
            if (welfare_stepthree_people.isSelected) {
                welfare_rc_people.visibility = View.GONE
                welfare_stepthree_people.text = "展开"
            } else {
                welfare_stepthree_people.text = "收起"
                welfare_rc_people.visibility = View.VISIBLE
            }
            welfare_stepthree_people.isSelected = !welfare_stepthree_people.isSelected
        }
        welfare_stepthree_organall.setOnClickListener {
            if (welfare_stepthree_organ.isSelected) {
                welfare_rc_organ.visibility = View.GONE
                welfare_stepthree_organ.text = "展开"
            } else {
                welfare_rc_organ.visibility = View.VISIBLE
                welfare_stepthree_organ.text = "收起"
            }
            welfare_stepthree_organ.isSelected = !welfare_stepthree_organ.isSelected
        }
        welfare_btn_gotonext.setOnClickListener {

            // Data is saved before validation, so entries are kept even when gotoNext refuses to
            // continue.
            savePageData()
            gotoNext()
        }
    }


    /**
     * 跳转到下一步
     */
    private fun gotoNext() {
        // With no organisations and no people the form is submitted straight away with empty
        // lists, skipping all checks.
        if (dataOrgan.size == 0 && dataPeople.size == 0) {
            var stepThreeBean = WelfareStepBean(dataOrgan, dataPeople, StaticWelfareData.stepTwo!!, StaticWelfareData.stepOne!!, StaticWelfareData.id)
            (presenter as StepThreePresenter).insertPublic(stepThreeBean)
            return
        }
        var completeOrganCount = 0
        var completePeopleCount = 0
        var tipsText = ""

        // dataIsComplete() is called before tipsText is read, and each tip is cleared after it is
        // read, so the next attempt starts without it. Only the first tip is kept, with
        // organisations checked before people: if organisation 2 has tip "X" and person 1 has tip
        // "Y", the message becomes "认证机构2X".
        dataOrgan.forEachIndexed { index, info ->
            var dataIsComplete = info.dataIsComplete()
            //过滤tipsText
            if (TextUtils.isEmpty(tipsText) && !TextUtils.isEmpty(info.tipsText)) {
                tipsText = "认证机构" + (index + 1) + info.tipsText
            }
            info.tipsText = ""
            if (dataIsComplete) {
                completeOrganCount++
            }
        }
        dataPeople.forEachIndexed { index, info ->
            var dataIsComplete = info.dataIsComplete()
            //过滤tipsText
            if (TextUtils.isEmpty(tipsText) && !TextUtils.isEmpty(info.tipsText)) {
                tipsText = "认证人" + (index + 1) + info.tipsText
            }
            info.tipsText = ""
            if (dataIsComplete) {
                completePeopleCount++
            }
        }

        // Submission goes ahead only when dataIsComplete() is true for every entry in both lists
        // and no tip was collected. Otherwise the collected tip is shown, or a generic message.
        if (completePeopleCount != dataPeople.size || completeOrganCount != dataOrgan.size ||tipsText.contains("认证机构")||tipsText.contains("认证人")) {
            if (TextUtils.isEmpty(tipsText) ) {
                ToastUtil.showToast("信息填写不完整")
            } else {
                ToastUtil.showToast(tipsText)
            }
            return
        }

        var stepThreeBean = WelfareStepBean(dataOrgan, dataPeople, StaticWelfareData.stepTwo!!, StaticWelfareData.stepOne!!, StaticWelfareData.id)
        (presenter as StepThreePresenter).insertPublic(stepThreeBean)
    }

    fun toastTextIsEmpty(text: String): Boolean {
        // the stripped result is not used; only the original text is checked
        text.replace("认证机构1", "").replace("认证人", "0").replace("1", "").replace("2", "").replace("3", "")
        return TextUtils.isEmpty(text)
    }

    override fun upStepInfo(t: String) {
        // Throws NumberFormatException if t is not a decimal integer.
        WelfareDetailsActivity.goToPage(this, t.toInt(), true)

    }

    private fun savePageData() {
        // The static fields receive the live lists, not copies, so later edits on this page are
        // visible through StaticWelfareData as well.
        StaticWelfareData.stepThree_Organ = dataOrgan
        StaticWelfareData.stepThree_People = dataPeople
        WelfareSputil.getInstance()!!.setStepThreeOrganData(dataOrgan)
        WelfareSputil.getInstance()!!.setStepThreePeopleData(dataPeople)
    }

    /**
     * 唤起相机
     */
    private fun showPopWindow(count: Int) {
        // Multi-pick is used only for the two picture-list modes with room left. Every other case,
        // including ID images and a full list, uses single pick. Each image is cropped at 3:2 to
        // 600×400.
        if ((count >= 1 && currentPhotoStatus == TAKEPHOTO_List) || (count >= 1 && currentPhotoStatus == TAKEPHOTO_List_Organ)) {
            ImagePicker()
                .pickType(ImagePickType.MULTI)
                .maxNum(count)
                .needCamera(true)
                .cachePath(cachePath)
                .doCrop(3, 2, 600, 400)
                .displayer(GlideImagePickerDisplayer())
                .start(this, REQUEST_CODE)
        } else {
            ImagePicker()
                .pickType(ImagePickType.SINGLE)
                .maxNum(count)
                .needCamera(true)
                .cachePath(cachePath)
                .doCrop(3, 2, 600, 400)
                .displayer(GlideImagePickerDisplayer())
                .start(this, REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks leave the data unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE -> {
                // The "ImageBeans" extra is read with !!, so any RESULT_OK result for REQUEST_CODE
                // must carry an intent.
                val pickList = data!!.getParcelableArrayListExtra<ImageBean>("ImageBeans")
                val imagesPaths = ArrayList<String>()
                val photoDatas = ArrayList<DiningWeiboPicEntity>()
                for (imageBean in pickList) {
                    imagesPaths.add(imageBean.imagePath)
                    photoDatas.add(DiningWeiboPicEntity())
                }
                uploadPhotos(imagesPaths)
            }
        }
    }

    /**
     * 上传图片
     */
    private fun uploadPhotos(images: ArrayList<String>) {
        // finishedCount is shared by all uploads of one batch. Each upload calls onEnd exactly
        // once, whether it succeeds, fails or fails to compress, and the loading view is hidden
        // when the last one reports.
        var finishedCount = 0
        var i = 0
        val count = images.size
        val callback = object : UploadFileCallback {
            override fun onEnd() {
                finishedCount++
                if (finishedCount >= count) {
                    hideLoading()
                }
            }
        }
        showLoading()
        while (i < count) {
            // Every file starts at once; they are not queued, so their uploads can finish in any
            // order.
            zipFile(images[i], callback)
            i++
        }
    }

    private fun zipFile(path: String, callback: UploadFileCallback) {
        /// 300k以内就不再压缩了
        if (File(path).length() / 1024 < 300) {
            uploadHeadPic(path, callback)
        } else {
            val options = Tiny.FileCompressOptions()
            // Tiny is asked for about 300 KB at quality 90, with 1920 as the baseline size.
            options.size = 300f
            options.quality = 90
            options.baseline = 1920
            Tiny.getInstance().source(path).asFile().withOptions(options).compress { isSuccess, outfile, t ->
                if (isSuccess && outfile != null) {
                    uploadHeadPic(outfile, callback)
                } else {
                    // A failed compression still counts as finished for the batch, so the loading
                    // view is not left waiting for it.
                    callback.onEnd()
                    ToastUtil.showToast("上传图片失败")
                }
            }
        }
    }


    private fun uploadHeadPic(path: String, callback: UploadFileCallback) {
        // Each upload gets a fresh object key from OssObjectKeyMaker, so several files of one
        // batch are stored under separate keys.
        var ossObjectName = OssObjectKeyMaker.makeWeiboPicKey()
        OssManager.getInstance().uploadFile(ossObjectName, path, object : OssManager.OnOssUploadListener {
            override fun onSuccess(completeUrl: String?, suffixUrl: String?, localFilePath: String?) {
                // The batch counter advances before the URL is attached; attaching runs later,
                // through RxUtil.applySchedulers.
                callback.onEnd()
                Observable.just(completeUrl ?: "")
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object : Consumer<String> {
                        override fun accept(s: String) {
                            // currentPos and currentPhotoStatus are read when the upload finishes,
                            // not when the picture was picked, so the URL goes to whatever entry
                            // they point at by then.
                            if (TextUtils.isEmpty(currentPhotoStatus) || currentPhotoStatus == TAKEPHOTO_List_Organ) {
                                dataOrgan[currentPos].authOrgPicList.add(AuthOrgPic(completeUrl!!))
                                organAdapter.notifyDataSetChanged()
                            } else {
                                val authUserInfo = dataPeople[currentPos]
                                if (currentPhotoStatus == TAKEPHOTO_Front) {
                                    authUserInfo.authidcartfront = completeUrl.toString()
                                } else if (currentPhotoStatus == TAKEPHOTO_Back) {
                                    authUserInfo.authidcartbehind = completeUrl.toString()
                                } else if (currentPhotoStatus == TAKEPHOTO_List) {
                                    authUserInfo.authUserPicList.add(AuthUserPic(completeUrl.toString()))
                                }
                                peopleAdapter.notifyDataSetChanged()
                            }
                        }
                    })
            }

            override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {

            }

            override fun onFailure(throwable: Throwable?) {
                callback.onEnd()
                ToastUtil.showToast("上传图片失败")
            }
        })
    }

    override fun removeCallBack(pos: Int) {
        // Only the people list supports removal here; organisation rows are only ever added on
        // this page.
        dataPeople.removeAt(pos)
        peopleAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Set by the back button of this page, so a page that returns here after that flag was set
        // closes at once as well.
        if (StaticWelfareData.isFinishOtherActivity) {
            finish()
        }
    }

    // One onEnd per file lets uploadPhotos count finished uploads without knowing whether each one
    // succeeded.
    interface UploadFileCallback {
        fun onEnd()
    }

    companion object {
        /**
         * Used both to start the picker and to recognise its result in onActivityResult.
         */
        private val REQUEST_CODE = 111
        /**
         * These status strings are compared with == in peopleTakePhone, showPopWindow and
         * uploadHeadPic, and are what the adapters pass back to select the upload target.
         */
        val TAKEPHOTO_Front = "TAKE_Front"
        val TAKEPHOTO_Back = "TAKE_Back"
        val TAKEPHOTO_List = "TAKE_List"
        val TAKEPHOTO_List_Organ = "TAKE_List_ORGAN"


        @JvmStatic
        fun gotoPage(context: Context) {
            var intent = Intent(context, WelfareFormStepThreeActivity::class.java)
            context.startActivity(intent)
        }
    }
}

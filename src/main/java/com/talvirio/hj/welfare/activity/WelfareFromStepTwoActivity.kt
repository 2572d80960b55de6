/*
 * Second step of a multi-step welfare application form. It restores the saved title, amount,
 * description, self-description and two picture lists, lets the user add pictures, compresses and
 * uploads them, and saves the page on cancel, save or next. Saved data comes from WelfareSputil at
 * start-up, and savePageData writes it back to both WelfareSputil and StaticWelfareData. Picked
 * files travel onActivityResult → uploadPhotos → zipFile → uploadHeadPic, and each successful
 * upload appends to imageList or proofList, which back the two grid adapters. The caps
 * applyPicCount and provePicCount decide whether each picture section is shown and whether its
 * add-footer is present.
 */
package com.talvirio.hj.welfare.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.R
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.oss.OssManager
import com.talvirio.hj.oss.OssObjectKeyMaker
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.FilterEmojiTextWatcher
import com.talvirio.hj.welfare.adapter.WelfareStepTwoPicAdapter
import com.talvirio.hj.welfare.adapter.WelfareStepTwoProveAdapter
import com.talvirio.hj.welfare.data.daoentry.Pic
import com.talvirio.hj.welfare.data.daoentry.ProvePic
import com.talvirio.hj.welfare.data.daoentry.PublicGoodDesc
import com.talvirio.hj.welfare.data.daoentry.StaticWelfareData
import com.talvirio.hj.welfare.dialog.WelfareInputErrorDialog
import com.talvirio.hj.welfare.util.WelfareSputil
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileCallback

import io.reactivex.Observable

import java.io.File
import java.text.NumberFormat

class WelfareFromStepTwoActivity : BaseActivity<BaseView, BasePresenter<BaseView>>() {

    /**
     * These values serve as the picker request codes and also as the type flag passed through
     * uploadPhotos, zipFile and uploadHeadPic to choose the target list.
     */
    companion object {
        var UPLOAD_IMAGE = 110
            private set
        var UPLOAD_PROOF = 120
            private set

        @JvmStatic
        fun gotoPage(context: Context) {
            context.startActivity(Intent(context, WelfareFromStepTwoActivity::class.java))
        }
    }

    /**
     * Set in initView from the external cache directory and handed to the image picker as its
     * cache location.
     */
    private var cachePath: String? = null

    private var imageList: ArrayList<Pic> = ArrayList()
    private var proofList: ArrayList<ProvePic> = ArrayList()

    /**
     * Lazy, so each adapter is built on first access in initView, after imageList and proofList
     * may have been replaced by the saved lists. Touching an adapter before that would bind it to
     * the old empty list.
     */
    private val imageAdapter by lazy { WelfareStepTwoPicAdapter(R.layout.item_welfare_imageview, imageList) }
    private val proofAdapter by lazy { WelfareStepTwoProveAdapter(R.layout.item_welfare_imageview, proofList) }


    /**
     * These defaults are overwritten in initView from LifePlusApplication. A value of 0 hides the
     * whole section and skips its check in isEditFinshed.
     */
    private var applyPicCount: Int = 2  // 申请图片个数
    private var provePicCount: Int = 20 // 证明图片个数


    override fun initData2() {
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<View>(R.id.welfare_steptwo_title).findViewById<Toolbar>(R.id.toolbar).setPadding(0, 1, 0, 0)

        // The !! throws if external storage gives no cache directory.
        cachePath = getExternalCacheDir()!!.absolutePath

        applyPicCount = LifePlusApplication.getInstance().applyPicCount
        provePicCount = LifePlusApplication.getInstance().provePicCount

        //从sp中获取第2页的数据
        var data2 = WelfareSputil.getInstance().getStepTwoData()

        findViewById<EditText>(R.id.et_title).setText(data2.applyname)
        // 0 means no amount saved, so the field stays empty instead of showing "0".
        if (data2.applymoney != 0L)
            findViewById<EditText>(R.id.et_applications_amount).setText(NumberFormat.getInstance().apply { isGroupingUsed = false }.format(data2.applymoney.toDouble() / 100))
        if (!TextUtils.isEmpty(data2.applydesc)) {
            findViewById<EditText>(R.id.et_content).setText(data2.applydesc)
            // The counter turns red only when restored text exists; afterTextChanged keeps it in
            // step afterward.
            findViewById<TextView>(R.id.tv_content_number).setTextColor(ResUtils.getColor(this, R.color.color_ff5353))
            findViewById<TextView>(R.id.tv_content_number).setText("" + data2.applydesc.length)
        }
        if (!TextUtils.isEmpty(data2.applywords)) {
            findViewById<EditText>(R.id.et_self_description).setText(data2.applywords)
            findViewById<TextView>(R.id.tv_self_description_number).setTextColor(ResUtils.getColor(this, R.color.color_ff5353))
            findViewById<TextView>(R.id.tv_self_description_number).setText("" + data2.applywords.length)
        }
        //上传图片
        if (applyPicCount > 0) {  //显示图片
            findViewById<RecyclerView>(R.id.rv_image).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tips_upload_image).visibility = View.VISIBLE

            // Saved lists longer than the current cap are cut: a cap of 2 with 3 saved pictures
            // keeps the first two. Otherwise the saved list object itself becomes imageList.
            if (applyPicCount < data2.picList.size) {
                for (i in 0 until applyPicCount) {
                    imageList.add(data2.picList.get(i))
                }
            } else {
                imageList = data2.picList
            }

        } else { //隐藏图片
            findViewById<RecyclerView>(R.id.rv_image).visibility = View.GONE
            findViewById<TextView>(R.id.tv_tips_upload_image).visibility = View.GONE
        }
        //上传证明
        if (provePicCount > 0) { //显示证明图片
            findViewById<RecyclerView>(R.id.rv_proof).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_tips_upload_proof).visibility = View.VISIBLE
            if (provePicCount < data2.provePicList.size) {
                for (i in 0 until provePicCount) {
                    proofList.add(data2.provePicList.get(i))
                }
            } else {
                proofList = data2.provePicList
            }

        } else {
            findViewById<RecyclerView>(R.id.rv_proof).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_tips_upload_proof).visibility = View.GONE
        }


        findViewById<RecyclerView>(R.id.rv_image).layoutManager = GridLayoutManager(this, 3)
        imageAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_image))
        // The add-picture footer is only added while there is room left. When the list is empty,
        // the empty view shows the same upload layout instead.
        if (imageList.size < applyPicCount) {
            val footerView = View.inflate(this, R.layout.item_welfare_from_two_upload_image, null)
            imageAdapter.addFooterView(footerView)
        }
        imageAdapter.setFooterViewAsFlow(true)
        imageAdapter.setEmptyView(R.layout.item_welfare_from_two_upload_image)//添加上传图片按钮


        findViewById<RecyclerView>(R.id.rv_proof).layoutManager = GridLayoutManager(this, 3)
        proofAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_proof))
        // Same rule as for images, using the proof cap and the proof upload layout.
        if (proofList.size < provePicCount) {
            val footerView = View.inflate(this, R.layout.item_welfare_from_two_upload_proof, null)
            proofAdapter.addFooterView(footerView)
        }
        proofAdapter.setFooterViewAsFlow(true)
        proofAdapter.setEmptyView(R.layout.item_welfare_from_two_upload_proof)//添加上传证明按钮

    }

    private fun initListener() {
        //删除、查看图片
        imageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.image_delete) {
                // A full list has had its footer removed by uploadHeadPic, so the footer is
                // restored before the item is deleted and a slot opens.
                if (imageList.size == applyPicCount) {
                    val footerView = View.inflate(this, R.layout.item_welfare_from_two_upload_image, null)
                    imageAdapter.addFooterView(footerView)
                }
                imageList.removeAt(position)
                imageAdapter.notifyDataSetChanged()
            } else if (view.id == R.id.imageview) {
                // The gallery receives every URL in list order plus the tapped position, so it
                // opens on the tapped picture.
                var urlFouGallery = ArrayList<String>()
                for (i in 0 until imageList.size) {
                    urlFouGallery.add(imageList.get(i).applypic)
                }
                DiningImageGalleryActivity.goToPage(this, urlFouGallery, position)
            }

        }
        proofAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.image_delete) {
                if (proofList.size == provePicCount) {
                    val footerView = View.inflate(this, R.layout.item_welfare_from_two_upload_proof, null)
                    proofAdapter.addFooterView(footerView)
                }
                proofList.removeAt(position)
                proofAdapter.notifyDataSetChanged()
            } else if (view.id == R.id.imageview) {
                var urlFouGallery = ArrayList<String>()
                for (i in 0 until proofList.size) {
                    urlFouGallery.add(proofList.get(i).applypic)
                }
                DiningImageGalleryActivity.goToPage(this, urlFouGallery, position)
            }

        }

        //返回，取消编辑
        findViewById<View>(R.id.welfare_steptwo_title).findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            // Set before finishing so that other form steps, and this one on a later onResume,
            // close themselves.
            StaticWelfareData.isFinishOtherActivity = true
            this@WelfareFromStepTwoActivity.savePageData()
            finish()
        }
        //保存
        findViewById<View>(R.id.welfare_steptwo_title).findViewById<TextView>(R.id.top_right_text).visibility = View.VISIBLE
        findViewById<View>(R.id.welfare_steptwo_title).findViewById<TextView>(R.id.top_right_text).setOnClickListener {
            this@WelfareFromStepTwoActivity.savePageData()
            finish()
        }
        //title怎么写
        findViewById<TextView>(R.id.tv_how_to_write_title).setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_title_tips).visibility == View.GONE)
                findViewById<ImageView>(R.id.iv_title_tips).visibility = View.VISIBLE
            else
                findViewById<ImageView>(R.id.iv_title_tips).visibility = View.GONE
        }
        //上传证明怎么传
        findViewById<TextView>(R.id.tv_how_to_upload_what).setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_upload_proof_tips).visibility == View.GONE)
                findViewById<ImageView>(R.id.iv_upload_proof_tips).visibility = View.VISIBLE
            else
                findViewById<ImageView>(R.id.iv_upload_proof_tips).visibility = View.GONE
        }
        //申请金额
        findViewById<EditText>(R.id.et_applications_amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit of the amount field and passes both the text and the field to
                // StrUtils.judgeNumber.
                StrUtils.judgeNumber(s, findViewById(R.id.et_applications_amount))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //内容详情
        findViewById<EditText>(R.id.et_content).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // While a finger is on the content box, the parent is told not to intercept touches,
            // so dragging can move through the text rather than the page. The ACTION_MASK strips
            // the pointer index before the comparison, and on UP the parent is released again.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the event itself (cursor, selection,
            // scrolling).
            false
        }
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : FilterEmojiTextWatcher(this) {
            override fun afterTextChanged(s: Editable?) {
                // Empty text turns the counter grey and any text turns it red. The counter shows
                // the character count of the text after FilterEmojiTextWatcher has done its own
                // handling.
                if (s.toString().length > 0) {
                    findViewById<TextView>(R.id.tv_content_number).setTextColor(ResUtils.getColor(this@WelfareFromStepTwoActivity, R.color.color_ff5353))
                } else {
                    findViewById<TextView>(R.id.tv_content_number).setTextColor(ResUtils.getColor(this@WelfareFromStepTwoActivity, R.color.color_868a98))
                }
                findViewById<TextView>(R.id.tv_content_number).setText("" + s.toString().length)
            }
        })
        //个人描述
        findViewById<EditText>(R.id.et_self_description).addTextChangedListener(object : FilterEmojiTextWatcher(this) {
            override fun afterTextChanged(s: Editable?) {
                // Same counter behaviour as the content box, applied to the self-description
                // field.
                if (s.toString().length > 0) {
                    findViewById<TextView>(R.id.tv_self_description_number).setTextColor(ResUtils.getColor(this@WelfareFromStepTwoActivity, R.color.color_ff5353))
                } else {
                    findViewById<TextView>(R.id.tv_self_description_number).setTextColor(ResUtils.getColor(this@WelfareFromStepTwoActivity, R.color.color_868a98))
                }
                findViewById<TextView>(R.id.tv_self_description_number).setText("" + s.toString().length)
            }
        })
        //下一步
        findViewById<Button>(R.id.go_to_next).setOnClickListener {
            // Data is saved only when validation passes. Otherwise a generic error dialog is
            // shown, on top of any toast isEditFinshed has already raised.
            if (isEditFinshed()) {
                savePageData()
                WelfareFormStepThreeActivity.gotoPage(this)
            } else {
                WelfareInputErrorDialog(this).show()
            }
        }

    }

    // 上传图片
    fun uploadImage(view: View) {
        // The View argument is unused. Both entry points only pick the request code.
        showPopWindow(UPLOAD_IMAGE)
    }

    // 上传证明
    fun uploadProof(view: View) {
        showPopWindow(UPLOAD_PROOF)
    }

    //打开图片选择
    private fun showPopWindow(type: Int) {
        if (type == UPLOAD_IMAGE) {
            // maxNum is the number of free slots: a cap of 2 with 1 picture already added lets the
            // user pick 1 more. Pictures are cropped to a 1:1 ratio at 300×300.
            ImagePicker()
                    .pickType(ImagePickType.MULTI)
                    .maxNum(applyPicCount - imageList!!.size)
                    .needCamera(true)
                    .cachePath(cachePath)
                    .doCrop(1, 1, 300, 300)
                    .displayer(GlideImagePickerDisplayer())
                    .start(this@WelfareFromStepTwoActivity, UPLOAD_IMAGE)
        } else if (type == UPLOAD_PROOF) {
            ImagePicker()
                    .pickType(ImagePickType.MULTI)
                    .maxNum(provePicCount - proofList!!.size)
                    .needCamera(true)
                    .cachePath(cachePath)
                    .doCrop(1, 1, 300, 300)
                    .displayer(GlideImagePickerDisplayer())
                    .start(this@WelfareFromStepTwoActivity, UPLOAD_PROOF)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPLOAD_IMAGE) {
            // A null Intent, for example when the picker is closed without a result, leaves the
            // lists untouched.
            if (data == null) return
            // The picker returns its selection under the "ImageBeans" key, and only the local file
            // paths are passed on.
            val resultList = data.getParcelableArrayListExtra<ImageBean>("ImageBeans")
            val images = java.util.ArrayList<String>()
            for (bean in resultList) {
                images.add(bean.imagePath)
            }
            uploadPhotos(images, UPLOAD_IMAGE)
        } else if (requestCode == UPLOAD_PROOF) {
            if (data == null) return
            val resultList = data.getParcelableArrayListExtra<ImageBean>("ImageBeans")
            val images = java.util.ArrayList<String>()
            for (bean in resultList) {
                images.add(bean.imagePath)
            }
            uploadPhotos(images, UPLOAD_PROOF)
        }

    }

    /**
     * 上传图片
     *
     * @param images 图片地址列表
     * @param type 图片还是证明
     */
    private fun uploadPhotos(images: java.util.ArrayList<String>, type: Int) {
        // finishedCount counts every file that ends, whether it succeeded, failed compression or
        // failed upload. The loading indicator hides once all total files have reported.
        var finishedCount = 0
        val total = images.size
        val callback = object : WelfareFromStepTwoActivity.UploadFileCallback {

            override fun onEnd() {
                finishedCount++
                if (finishedCount >= total) {

                    this@WelfareFromStepTwoActivity.hideLoading()
                }
            }
        }
        showLoading()
        if (type == UPLOAD_IMAGE) {
            for (i in 0 until total) {
                var path = images.get(i)
                // Every file starts its compression/upload at once, with no waiting, so
                // completions can arrive in any order. Pictures are therefore appended in
                // finishing order, not in picking order.
                zipFile(path, callback, type)
            }
        } else if (type == UPLOAD_PROOF) {
            for (i in 0 until total) {
                var path = images.get(i)
                zipFile(path, callback, type)
            }
        }
    }

    /**
     * 压缩图片
     */
    private fun zipFile(path: String, callback: WelfareFromStepTwoActivity.UploadFileCallback, type: Int) {

        // Integer division in KB: a 307199-byte file gives 299 and is uploaded as is, while a
        // 307200-byte file gives 300 and goes through Tiny first.
        if ((File(path).length()) / 1024 < 300) {
            uploadHeadPic(path, callback, type)
            return
        }
        Tiny.getInstance().source(path).asFile().withOptions(Tiny.FileCompressOptions().apply {
            size = 300F
            quality = 90
            baseline = 1920
        }).compress(object : FileCallback {
            override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
                // A failed compression still calls onEnd, so the loading counter can finish. The
                // picture is then dropped with a toast.
                if (!isSuccess || outfile == null || outfile.isEmpty()) {
                    callback.onEnd()
                    ToastUtil.showToast("上传图片失败")
                    return
                }
                uploadHeadPic(outfile, callback, type)
            }
        })
    }

    /**
     * 上传图片
     *
     * @param path     文件路径
     * @param callback 回调
     * @param type     类型
     */
    private fun uploadHeadPic(path: String, callback: WelfareFromStepTwoActivity.UploadFileCallback, type: Int) {
        // Each upload gets a fresh object key from OssObjectKeyMaker.makeWeiboPicKey.
        val objectKey = OssObjectKeyMaker.makeWeiboPicKey()

        OssManager.getInstance().uploadFile(objectKey, path, object : OssManager.OnOssUploadListener {
            @SuppressLint("CheckResult")
            override fun onSuccess(completeUrl: String, suffixUrl: String, localFilePath: String) {
                // onEnd runs before the list is updated, so the loading indicator can hide
                // slightly before the last picture appears.
                callback.onEnd()
                Observable.just(completeUrl)
                        .compose(RxUtil.applySchedulers())
                        .subscribe {
                            // The list change runs inside the subscription after
                            // RxUtil.applySchedulers. Both the remote URL and the local file path
                            // are stored in the list entry.
                            if (type == UPLOAD_IMAGE) {
                                imageList.add(Pic(completeUrl, localFilePath))
                                // Once the adapter data reaches the cap, the add-footer is
                                // removed. The delete handler adds it back when a slot frees up.
                                if (imageAdapter.data.size >= applyPicCount) {
                                    imageAdapter.removeAllFooterView()
                                }
                                imageAdapter.notifyDataSetChanged()
                            } else if (type == UPLOAD_PROOF) {
                                proofList.add(ProvePic(completeUrl, localFilePath))
                                if (proofAdapter.data.size >= provePicCount) {
                                    proofAdapter.removeAllFooterView()
                                }
                                proofAdapter.notifyDataSetChanged()
                            }

                        }
            }

            override fun onFailure(throwable: Throwable) {
                // Failure also counts toward finishedCount, and the picture is not added to either
                // list.
                callback.onEnd()
                ToastUtil.showToast("上传图片失败")
            }

            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {}
        })
    }

    private fun savePageData() {
        var userId = 0
        // With no user id, the login screen is started, but the page is still saved with userId 0.
        if (UserInfoUtils.userId() != null) {
            userId = UserInfoUtils.userId()
        } else {
            RouterManager.startLoginActivity(this)
        }
        var applyname = findViewById<EditText>(R.id.et_title).text.toString()
        var applymoney: Long = 0  //申请金额
        // An empty amount leaves applymoney at 0. The emptiness check also guards substring(0, 1)
        // against an empty string.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_applications_amount).text.toString()))  //申请金额
            // Text starting with "." (such as ".5") is stored as 0 rather than parsed.
            // isEditFinshed rejects the same input with a toast.
            if (".".equals(findViewById<EditText>(R.id.et_applications_amount).text.toString().substring(0, 1))) {
                applymoney = 0
            } else {
                // The amount is scaled to hundredths before formatting: "12.5" gives 1250.0, which
                // is passed to BigDecimalUtils.showNoZeroDiscountStr and the resulting string is
                // parsed as Long.
                applymoney = BigDecimalUtils.showNoZeroDiscountStr(
                        findViewById<EditText>(R.id.et_applications_amount).text.toString().toDouble() * 100).toLong()
            }

        var applydesc = findViewById<EditText>(R.id.et_content).text.toString()//详情描述
        var applywords = findViewById<EditText>(R.id.et_self_description).text.toString()//个人描述


        // The current imageList and proofList objects are stored together with the field text. The
        // same object goes to persistent storage and to the static copy used by the other steps.
        var data2 = PublicGoodDesc(applydesc, applymoney, applyname, applywords, imageList, proofList, userId)
        WelfareSputil.getInstance().setStepTwoData(data2)
        StaticWelfareData.stepTwo = data2
    }

    private fun isEditFinshed(): Boolean {
        // Checks run in order and stop at the first failure. Title, amount and content failures
        // return silently and rely on the caller's dialog, while the other failures also show a
        // toast.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString())) {
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_applications_amount).text.toString())) {
            return false
        }

        if (".".equals(findViewById<EditText>(R.id.et_applications_amount).text.toString().substring(0, 1))) {
            ToastUtil.showToast("您输入的申请金额格式错误")
            return false
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString())) {
            return false
        }

        // A picture section counts as required only while its cap is above 0, which matches the
        // sections hidden in initView.
        if (applyPicCount > 0 && imageList.size == 0) {
            ToastUtil.showToast("请上传详情图片")
            return false
        }

        if (provePicCount > 0 && proofList.size == 0) {
            ToastUtil.showToast("请上传证明图片")
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Returning here after cancel was pressed on this or another step closes this page too.
        // Nothing in this class resets the flag.
        if (StaticWelfareData.isFinishOtherActivity) {
            finish()
        }
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welfare_form_step_two
    }

    /**
     * A single-method callback that each per-file upload path calls exactly once when it ends,
     * whether it succeeded or failed.
     */
    interface UploadFileCallback {
        fun onEnd()
    }
}

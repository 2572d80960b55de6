/*
 * Runs the screen for filing a complaint against one seller, whose id and name arrive as intent
 * extras. The user picks a violation type, writes a description and attaches photos. Setup wires
 * the listeners and the grid, then asks the presenter for an OSS token. Photo uploads only go
 * ahead after the presenter calls ossSuccess. Each camera or album photo is shrunk, uploaded to
 * Aliyun OSS, and its public URL is appended to the adapter. Submitting validates the form, sends
 * it through the presenter, and closes the screen on success or when a ReportSuccessEvent arrives.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alvilia.library.base.AppState
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.BottomPopupOption
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningReportPicAdapter
import com.talvirio.hj.dining.data.constant.REQUEST_CODE_ALBUM_KT
import com.talvirio.hj.dining.data.constant.REQUEST_CODE_TAKE_PHOTO_KT
import com.talvirio.hj.dining.data.event.ReportSuccessEvent
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.dining.presenter.DiningReportShopPresenter
import com.talvirio.hj.dining.utils.PhotoHelper
import com.talvirio.hj.dining.view.IDiningReportShop
import com.talvirio.hj.oss.AliYunUploadUtils
import com.talvirio.hj.utils.CropUtils
import com.talvirio.hj.utils.FileUtils
import com.talvirio.hj.utils.PermissionUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 投诉商家
 *
 */
class DiningShopReportActivity : BaseActivity<IDiningReportShop, DiningReportShopPresenter>(), IDiningReportShop {

    /**
     * Reads the extra lazily, after the intent exists; it falls back to 0 when the caller did not
     * put KEY_SELL_ID.
     */
    private val sellId by lazy { intent.getIntExtra(KEY_SELL_ID, 0) }
    private val sellName by lazy { intent.getStringExtra(KEY_SELL_NAME) }
    /**
     * Holds the label text of the checked radio button and stays empty until one is checked;
     * reportShop refuses to submit while it is empty.
     */
    private var adviceType = ""
    private val mAdapter by lazy {
        DiningReportPicAdapter()
    }
    /**
     * Camera output target, assigned in initShow; openCamera and the take-photo result both use
     * file!!, so they rely on initShow having run first.
     */
    private var file: File? = null
    private var uri: Uri? = null
    /**
     * Set only by ossSuccess; while false, uploadPhoto drops every picked or captured photo
     * without any message.
     */
    private var ossStatus: Boolean = false

    private val mUploadController: AliYunUploadUtils by lazy {
        AliYunUploadUtils(this)
    }

    companion object {
        const val KEY_SELL_ID = "sellId"
        const val KEY_SELL_NAME = "sellName"

        /**
         * Entry point for other screens; sellName is shown in the header and sellId goes into the
         * report.
         */
        fun goToPage(context: Context, sellId: Int, sellName: String) {
            val intent = Intent(context, DiningShopReportActivity::class.java)
            intent.putExtra(KEY_SELL_ID, sellId)
            intent.putExtra(KEY_SELL_NAME, sellName)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dining_shop_report
    }

    override fun createPresenter(): DiningReportShopPresenter {
        return newReportPresenter()
    }

    protected fun newReportPresenter(): DiningReportShopPresenter {
        return DiningReportShopPresenter()
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Closes this screen whenever a ReportSuccessEvent is posted on the bus, delivered on the main
     * thread; this only works because isEventBusEnabled returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealReportSuccess(reportSuccess: ReportSuccessEvent) {
        finish()
    }

    /**
     * initShow runs last, so the OSS token request starts only after listeners and the adapter are
     * in place.
     */
    override fun initData2() {
        initListener()
        initRecycler()
        initShow()

    }

    private fun initListener() {
        // Maps the checked id to that button's visible label, so the type sent to the server is
        // the label text rather than an id.
        findViewById<RadioGroup>(R.id.rg_report_type).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rv_report_type_one -> {
                    val radioButton = findViewById<RadioButton>(R.id.rv_report_type_one)
                    adviceType = radioButton.text.toString()
                }
                R.id.rv_report_type_two -> {
                    val radioButton = findViewById<RadioButton>(R.id.rv_report_type_two)
                    adviceType = radioButton.text.toString()
                }
                R.id.rv_report_type_three -> {
                    val radioButton = findViewById<RadioButton>(R.id.rv_report_type_three)
                    adviceType = radioButton.text.toString()
                }
                R.id.rv_report_type_four -> {
                    val radioButton = findViewById<RadioButton>(R.id.rv_report_type_four)
                    adviceType = radioButton.text.toString()
                }
            }
        }
        // Besides being checked, the fourth option opens the food-safety report screen with the
        // current description and photo URLs, which may be null and empty respectively.
        findViewById<RadioButton>(R.id.rv_report_type_four).setOnClickListener {
            DiningFoodSafetyReportActivity.goToPage(activity, sellId, getAdviceContent(), getAdvicePics())
        }
        findViewById<TextView>(R.id.tv_btn_confirm).setOnClickListener {
            reportShop()
        }
        findViewById<ImageView>(R.id.iv_upload).setOnClickListener {
            CodeUtils.createImage("TS15549678291816753", 400, 400, null)
            showPopWindow()
        }
        findViewById<EditText>(R.id.et_advice_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Updates a live counter against 200, for example 37 characters shows "37/200"; the
            // length itself is not capped here.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    findViewById<TextView>(R.id.tv_word_count).text = "${s.length}/200"
                }
            }
        })
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.rv_report_images).adapter = mAdapter

        findViewById<RecyclerView>(R.id.rv_report_images).layoutManager = GridLayoutManager(activity, 3)

        // Opens the gallery with the current URL list; its result under KEY_GALLERY_REQUEST
        // replaces the adapter data, so removals made there take effect here.
        mAdapter.setOnItemClickListener { _, _, position ->
            DiningImageGalleryActivity.goToPageForResult(activity, mAdapter.data as ArrayList<String>, position)
        }
    }

    private fun initShow() {
        // Fixed file name in the cache directory, so each new camera shot overwrites the previous
        // capture before it is uploaded.
        file = File(FileUtils.getCachePath(this), "user_photo.png")
        tvTitle.text = "投诉商家"
        findViewById<TextView>(R.id.tv_sell_name).text = sellName
        (presenter as DiningReportShopPresenter).getOssToken()
    }

    /**
     * Checks the type first, then the description; only when both pass does it call the presenter,
     * with two null arguments and the photo URL list.
     */
    private fun reportShop() {
        if (adviceType.isEmpty()) {
            ToastUtil.showToast(activity, "请选择违规类型")
            return
        }
        if (getAdviceContent().isNullOrEmpty()) {
            ToastUtil.showToast(activity, "请填写违规行为描述")
            return
        }
        (presenter as DiningReportShopPresenter).report(sellId, adviceType, getAdviceContent(), null, null, getAdvicePics())
    }

    /**
     * Copies the adapter's URLs into a new list, so the caller gets a snapshot that later adapter
     * changes do not alter.
     */
    private fun getAdvicePics(): java.util.ArrayList<String> {
        val arrayList = java.util.ArrayList<String>()
        mAdapter.data.forEach {
            arrayList.add(it)
        }
        return arrayList
    }

    override fun reportFailed() {
        ToastUtil.showToast(activity, "请求失败，请稍后再试")
    }

    override fun reportSuccess() {
        ToastUtil.showToast(activity, "感谢您的投诉建议，我们会尽快处理")
        finish()
    }

    override fun ossSuccess() {
        ossStatus = true
    }

    /**
     * Turns an empty field into null, which reportShop rejects; text made only of spaces is not
     * empty and passes.
     */
    private fun getAdviceContent(): String? {
        val s = findViewById<EditText>(R.id.et_advice_content).editableText.toString()
        s.let {
            if (s.isEmpty()) {
                return null
            } else {
                return s
            }
        }
    }

    private fun showPopWindow() {
        val popWindow = BottomPopupOption(this)
        popWindow.setItemText("拍一张", "相册选择")
        popWindow.showPopupWindow()
        popWindow.setItemClickListener(object : BottomPopupOption.onPopupWindowItemClickListener {
            override fun onItemClick(position: Int) {
                // Position 0 opens the camera only when PermissionUtil reports the camera
                // permission, and position 1 opens the album; the popup is dismissed in either
                // case.
                when (position) {
                    0 -> {
                        if (PermissionUtil.hasCameraPermission(activity)) {
                            openCamera()
                        }
                        popWindow.dismiss()
                    }
                    1 -> {
                        openAlbum()
                        popWindow.dismiss()
                    }
                }
            }
        })

    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= 24) {// // 高于7.0  用provider
            uri = FileProvider.getUriForFile(this@DiningShopReportActivity, "com.talvirio.hj.fileprovider", file!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        intent.putExtra("orientation", 0)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_KT)
    }

    private fun openAlbum() {
        val intent: Intent
        // Below API 19 a generic content chooser filtered to images is used; from 19 the picker
        // targets the external images collection directly.
        if (Build.VERSION.SDK_INT < 19) {
            intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        } else {
            intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            }
        }
        startActivityForResult(intent, REQUEST_CODE_ALBUM_KT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled pick or shot, is ignored for every
        // request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            DiningImageGalleryActivity.KEY_GALLERY_REQUEST -> {
                if (data == null) return
                // A missing result list becomes empty, which clears all photos from the adapter.
                val delImgList = data.getStringArrayListExtra(DiningImageGalleryActivity.KEY_GALLERY_RESULT) ?: arrayListOf()
                mAdapter.replaceData(delImgList)
            }
            REQUEST_CODE_ALBUM_KT -> {
                if (data == null) {
                    return
                }
                val uri: Uri?
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.parse("file:///" + CropUtils.getPath(this, data.data)!!)
                } else {
                    uri = data.data
                }
                if (uri != null) {
                    val realPathFromUri = PhotoHelper.getRealPathFromUri(activity, uri)
                    // A path that cannot be resolved becomes an empty string rather than null
                    // before it is uploaded.
                    uploadPhoto(realPathFromUri.orEmpty())
                } else {
                    ToastUtil.showToast("没有得到相册图片")
                }
            }
            REQUEST_CODE_TAKE_PHOTO_KT -> {
                // The camera returns no data here, because the image was written to the file
                // passed as EXTRA_OUTPUT.
                val filePath = file!!.absolutePath
                uploadPhoto(filePath)
            }
        }
    }

    /**
     * Logs every incoming path but uploads only once the OSS token has arrived;
     * FileUtils.getSmallBitmap produces the shrunken File that is sent.
     */
    private fun uploadPhoto(filePath: String) {
        LogUtil.e("拍照返回图片路径:" + filePath)
        if (!ossStatus) {
            return
        }
        val smallBitmap = FileUtils.getSmallBitmap(this, filePath)
        uploadPic(smallBitmap)
    }

    private fun uploadPic(f: File) {
        mUploadController.asyncPutObjectFromLocalFile(3, f.absolutePath, object : AliYunUploadUtils.OnAliYunUploadListener {
            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                LogUtil.d("uploadHeadPic totalSize：$totalSize,currentSize:$currentSize")
            }

            override fun onSuccess(netFileUrl: String, localFilePath: String) {
                var url: String = "http://" + AppState.getInstance().aliyunDomain + "/" + netFileUrl
                LogUtil.e("url:" + url)
                // The URL is added to the adapter through RxUtil.applySchedulers instead of
                // directly from the upload callback, so the callback thread is not relied on for
                // the UI update.
                Observable.just(url)
                        .compose(RxUtil.applySchedulers())
                        .subscribe(Consumer<String> { t ->
                            mAdapter.addData(t)
                        })
            }

            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException, serviceException: ServiceException) {
                // On failure only a toast is shown; nothing is added to the adapter and the user
                // has to pick the photo again.
                ToastUtil.showToast("上传图片失败")
            }
        })
    }

}

/*
 * This screen lets a user write a review of one seller, made of text up to 200 characters, three
 * star ratings, an anonymity switch, up to nine pictures and up to three recommended dishes. Each
 * edit is reported to the presenter through somethingChanged. onPause hands the draft to the
 * presenter's cache methods, and at start readCache either replays a cached draft through the
 * load* callbacks or fetches dishes. Picked pictures are compressed by Tiny when 300 KB or larger
 * and uploaded through OssManager. Dish selection lives in the shared DiningRecommendDishesList
 * singleton, which the dish picker reads too.
 */
package com.talvirio.hj.dining.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.utils.AntiShake
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.widgets.threelineflowlayout.LineLimitFlowLayout
import com.alvilia.library.widgets.threelineflowlayout.LineLimitTagAdapter
import com.alvilia.library.widgets.threelineflowlayout.LineLimitTagFlowLayout
import com.lwkandroid.imagepicker.ImagePicker
import com.lwkandroid.imagepicker.data.ImageBean
import com.lwkandroid.imagepicker.data.ImagePickType
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer
import com.talvirio.hj.R
import com.talvirio.hj.dining.adapter.DiningWeiboPicAdapter
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.dining.data.entity.DiningWeiboPicEntity
import com.talvirio.hj.dining.data.req.DiningWeiboPicReq
import com.talvirio.hj.dining.data.req.UpdateWeiboDishItem
import com.talvirio.hj.dining.data.resp.DiningWeiboPublishSuccess
import com.talvirio.hj.dining.data.singleinstance.DiningRecommendDishesList
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.dining.presenter.DiningWriteWeiboPresenter
import com.talvirio.hj.dining.view.IDiningWriteWeibo
import com.talvirio.hj.dining.widgets.DiningWeiboRatingBar
import com.talvirio.hj.oss.OssManager
import com.talvirio.hj.oss.OssObjectKeyMaker
import com.talvirio.hj.serve.event.RefreshOrderEvent
import com.talvirio.hj.shop.utils.SpannableUtils
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileCallback
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Collections
import kotlinx.android.synthetic.main.activity_dining_write_weibo.*
import org.greenrobot.eventbus.EventBus

/**
 * des:写微博
 */
class DiningWriteWeiboActivity : BaseActivity<IDiningWriteWeibo, DiningWriteWeiboPresenter>(), IDiningWriteWeibo {

    companion object {

        const val KEY_SELL_ID = "sellId"

        const val KEY_ORDER_ID = "orderId"

        const val KEY_SELL_NAME = "sellName"

        private const val REQUEST_CODE = 111

        /**
         * Starts the screen with seller id, seller name and order id as extras. A sellId of zero
         * or below opens nothing.
         */
        fun goToPage(context: Context, sellId: Int, sellName: String, orderId: Int) {

            if (sellId <= 0) return

            val intent = Intent(context, DiningWriteWeiboActivity::class.java)
            intent.putExtra(KEY_SELL_ID, sellId)
            intent.putExtra(KEY_ORDER_ID, orderId)
            intent.putExtra(KEY_SELL_NAME, sellName)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): DiningWriteWeiboPresenter {
        return newPresenter()
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }

    protected fun newPresenter(): DiningWriteWeiboPresenter {
        return DiningWriteWeiboPresenter()
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_dining_write_weibo
    }

    /**
     * Output folder handed to ImagePicker. initShow sets it from externalCacheDir.
     */
    private var cachePath: String? = null

    /**
     * Set only after a successful publish. The onPause that runs as the screen finishes then skips
     * caching, so the draft the presenter just cleared is not written back.
     */
    private var cacheClearAction = false

    /**
     * One string per picture: picker paths, gallery results or cached URLs. Its size, not the
     * adapter's, drives the nine-picture limit in checkUploadBtnStatus and showPopWindow.
     */
    private val imageLocalFlieList: ArrayList<String> by lazy { arrayListOf<String>() }

    /**
     * Reused buffer. It is rebuilt from the adapter on every picture click before the gallery
     * opens.
     */
    private val imageGalleryList: ArrayList<String> by lazy { arrayListOf<String>() }

    private val mAdapter: DiningWeiboPicAdapter by lazy { DiningWeiboPicAdapter() }

    /**
     * Missing extras read as 0. sellId also keys the presenter's draft cache.
     */
    private val sellId: Int by lazy { intent.getIntExtra(KEY_SELL_ID, 0) }

    private val orderId: Int by lazy { intent.getIntExtra(KEY_ORDER_ID, 0) }

    private val sellName: String by lazy { intent.getStringExtra(KEY_SELL_NAME) ?: "" }

    private var mAntiShake: AntiShake?=null

    /**
     * Process-wide dish state. initShow clears it so dishes left from an earlier screen don't show
     * up here.
     */
    private val diningRecommendDishesList: DiningRecommendDishesList by lazy { DiningRecommendDishesList.instance }

    /**
     * initShow must run before readCache. It sets cachePath, clears the shared dish list and
     * initialises OSS before any cached draft or dish list is loaded.
     */
    override fun initData2() {
        mAntiShake = AntiShake()
        initListener()
        initRecycler()
        initTagFlow()
        initShow()
        readCache()
    }


    private fun initShow() {
        // Throws a NullPointerException when external storage gives no cache directory.
        cachePath = externalCacheDir!!.absolutePath

        diningRecommendDishesList.clearAllData()

        top_center_title.text = sellName

        tv_evaluation_alert.text = SpannableUtils.formatWeiboHighQualityAlert(activity, "优质点评可获得吃货头衔。")

        tv_word_count.text = SpannableUtils.formatWeiboContentWordCount(activity, "0/200", 4, false)

        // OSS is initialised here, before any upload in uploadPic can run.
        OssManager.getInstance().init()
    }


    private fun readCache() {
        // With a cached draft, readCaches answers through the load* methods.
        // loadCacheRecommendDishes then requests the dish list itself, so both branches fetch
        // dishes for this seller.
        if (presenter.hasWeiboCaches(sellId)) {
            presenter.readCaches()
        } else {
            presenter.getRecommendDishs(sellId)
        }
    }

    private fun initRecycler() {

        rv_upload_images.adapter = mAdapter

        rv_upload_images.layoutManager = GridLayoutManager(activity, 3)

        // Opens the gallery on the tapped position with every current picture URL. The list the
        // user keeps comes back to onActivityResult.
        mAdapter.setOnItemClickListener { _, _, position ->

            imageGalleryList.clear()

            for (item in mAdapter.data) {
                imageGalleryList.add(item.completeUrl)
            }

            DiningImageGalleryActivity.goToPageForResult(activity, imageGalleryList, position)
        }

    }

    /**
     * Selection size after the last accepted tag click, or the number of cached dishes restored in
     * checkCache. Together with the current size, it refuses a fourth dish.
     */
    private var nowSelectedDishCount = 0



    private fun initTagFlow() {

        tfl_recommend_dishes.setCanCancelCheck(true)

        // Only logs the selected positions; nothing else changes.
        tv_recommend_dishes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val selectedList = tfl_recommend_dishes.selectedList

                for (next in selectedList) {
                    LogUtil.e("next$next")
                }
            }
        })

        tfl_recommend_dishes.setMaxSelectCount(3)

        tfl_recommend_dishes.setOnTagClickListener(object : LineLimitTagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View?, position: Int, flowLayout: LineLimitFlowLayout?): Boolean {
                val selectedList = tfl_recommend_dishes.selectedList

                // Example: three dishes already chosen means a stored count of 3 and a list size
                // of 3. A further click then shows the limit toast, and returning false rejects
                // it.
                if (nowSelectedDishCount>=3&&selectedList.size>=3) {
                    ToastUtil.showToast("最多推荐3个菜品!")
                    return false
                }

                presenter.somethingChanged(sellId)

                nowSelectedDishCount = selectedList.size

                // Positions index the shared data directly, because refreshTagFlow builds the tag
                // adapter from that same list.
                diningRecommendDishesList.data[position].isRecommend = selectedList.contains(position)

                // Copies the selection into the shared set that makeRecommendDishes and onPause
                // read.
                diningRecommendDishesList.replaceSet(selectedList)

                return true
            }

        })
        tfl_recommend_dishes.setLineLimit(3)

    }


    private fun initListener() {
        et_evaluation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s == null) {
                    tv_word_count.text = SpannableUtils.formatWeiboContentWordCount(activity, "0/200", 4, false)
                    return
                }

                val length = s.length
                // Example: pasting 250 characters deletes 200 to 249. The delete fires this method
                // again with length 200, and the counter shows "200/200" with the limit flag true.
                if (length > 200) {
                    ToastUtil.showToast(activity, "最多输入200字")

                    s.delete(200, length)
                }

                tv_word_count.text = SpannableUtils.formatWeiboContentWordCount(activity, "${s.length}/200", 4, s.length >= 200)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only insertions count as a change. A pure deletion has count 0 and does not
                // notify the presenter.
                if (count > 0) presenter.somethingChanged(sellId)
            }
        })

        iv_upload_images.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // With nine adapter entries, the picker does not open.
                if (mAdapter.data.size >= 9) return

                showPopWindow()
            }
        })

        iv_btn_pubish.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // A true result from AntiShake means a repeated tap; it is ignored.
                if (mAntiShake!!.check()) return

                val s = et_evaluation.editableText.toString().trim()
                if (StrUtils.containsEmoji(s)) {
                    ToastUtil.showToast(this@DiningWriteWeiboActivity, "不支持输入表情")
                    return
                }

                // Publishing stays disabled until uploadFail re-enables it. On success, the screen
                // finishes instead.
                iv_btn_pubish.isClickable = false
                // The anonymity flag is sent as 1 or 0. Pictures are sent as each adapter entry's
                // completeUrl, and dishes as the shared selected set.
                presenter.updateNewWeibo(s, dwrb_score_taste.selectedCount, dwrb_score_environment.selectedCount, dwrb_score_service.selectedCount, if (cb_anonymous_evaluation.isChecked) 1 else 0, sellId, makeRecommendDishes(), makeCommentPics(), orderId)
            }

        })



        rl_anonymous_evaluation.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Tapping the row toggles the checkbox, which fires its change listener below.
                cb_anonymous_evaluation.performClick()
            }
        })

        cb_anonymous_evaluation.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                presenter.somethingChanged(sellId)
            }

        })


        iv_weibo_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })

        iv_recommend_dishes.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Syncs the current tag selection into the shared list before the picker screen
                // reads it.
                diningRecommendDishesList.replaceSet(tfl_recommend_dishes.selectedList)

                DiningSelectRecommendDishActivity.goToPage(activity)
            }
        })

        dwrb_score_taste.setOnStarClickListener(object :DiningWeiboRatingBar.OnStarClickListener{
            override fun onClick() {
                presenter.somethingChanged(sellId)
            }

        })

        dwrb_score_environment.setOnStarClickListener(object :DiningWeiboRatingBar.OnStarClickListener{
            override fun onClick() {
                presenter.somethingChanged(sellId)
            }

        })

        dwrb_score_service.setOnStarClickListener(object :DiningWeiboRatingBar.OnStarClickListener{
            override fun onClick() {
                presenter.somethingChanged(sellId)
            }

        })

    }

    private fun makeCommentPics(): ArrayList< DiningWeiboPicReq> {
        val result = arrayListOf<DiningWeiboPicReq>()
        for (item in mAdapter.data) {
            result.add(DiningWeiboPicReq(item.completeUrl))
        }
        return result
    }

    /**
     * selectedSet holds positions into the shared data. Each position becomes a dish id and name,
     * in the set's iteration order.
     */
    private fun makeRecommendDishes(): ArrayList<UpdateWeiboDishItem> {
        val list = arrayListOf<UpdateWeiboDishItem>()
        for (item in diningRecommendDishesList.selectedSet) {
            val id = diningRecommendDishesList.data[item].id
            val dishName = diningRecommendDishesList.data[item].dishName
            list.add(UpdateWeiboDishItem(dishId = id, dishName = dishName))
        }
        return list
    }

    private fun checkUploadBtnStatus() {
        // Once nine or more pictures are counted, the add button is hidden, not shown.
        val showAddBtn = imageLocalFlieList.size >= 9
        iv_upload_images.visibility = if (showAddBtn) View.GONE else View.VISIBLE
    }

    /**
     * Rebuilds the tag adapter from scratch and preselects every entry flagged isRecommend.
     * indexOf finds the first equal element, so equal entries share one position.
     */
    private fun refreshTagFlow(list: ArrayList<DiningRecommendDishEntity>) {
        val set = hashSetOf<Int>()
        for (dish in list) {
            if (dish.isRecommend) set.add(list.indexOf(dish))
        }
        tfl_recommend_dishes.adapter = object : LineLimitTagAdapter<DiningRecommendDishEntity>(list) {
            override fun getView(parent: LineLimitFlowLayout?, position: Int, item: DiningRecommendDishEntity?): View {
                return (layoutInflater.inflate(R.layout.dining_weibo_recommend_tag, tfl_recommend_dishes, false) as TextView).apply {
                    text = item?.dishName ?: ""
                }
            }
        }
        tfl_recommend_dishes.adapter.setSelectedList(set)

        // Copies the tag layout's selection into the shared dish list, which makeRecommendDishes
        // reads.
        diningRecommendDishesList.replaceSet(tfl_recommend_dishes.selectedList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped for every request code, including the gallery.
        if (resultCode != Activity.RESULT_OK) return

        // The gallery returns the URLs the user kept. The adapter is filtered down to those
        // entries, and the local list is replaced wholesale.
        if (requestCode == DiningImageGalleryActivity.KEY_GALLERY_REQUEST) {

            presenter.somethingChanged(sellId)

            if (data == null) return
            val result = data.getStringArrayListExtra(DiningImageGalleryActivity.KEY_GALLERY_RESULT) ?: arrayListOf<String>()
            mAdapter.replaceData(dealImageChanged(result))
            imageLocalFlieList.clear()
            imageLocalFlieList.addAll(result)
            checkUploadBtnStatus()
        } else if (requestCode == REQUEST_CODE) {
            presenter.somethingChanged(sellId)

            // Expects non-null data from the picker, with the picked images under the "ImageBeans"
            // key.
            val result = data!!.getParcelableArrayListExtra<ImageBean>("ImageBeans")

            val images = arrayListOf<String>()

            val resultData= arrayListOf<DiningWeiboPicEntity>()
            for (item in result) {
                images.add(item.imagePath)
                // Empty placeholder entries are appended now. uploadPic swaps each one for the
                // uploaded URL or removes it on failure.
                resultData.add(DiningWeiboPicEntity())
            }

            imageLocalFlieList.addAll(images)

            mAdapter.addData(resultData)
            // Uploads start after addData, so the new placeholders already occupy the last slots
            // of the adapter.
            uploadPhotos(images)

        }else if (requestCode == DiningSelectRecommendDishActivity.RESULT_KEY_RECOMMEND_DISH) {
            // Results from the dish picker are handled by merging the shared dish list and
            // rebuilding the tags from it.
            diningRecommendDishesList.mergeData()
            refreshTagFlow(diningRecommendDishesList.data)
        }

    }

    override fun onPause() {
        super.onPause()

        // No caching after a publish, or when the presenter reports that no draft is needed.
        if (cacheClearAction) return
        if (presenter.cacheDontNeed()) return

        presenter.cacheDishStar(dwrb_score_taste.selectedCount)
        presenter.cacheEnvStar(dwrb_score_environment.selectedCount)
        presenter.cacheServiceStar(dwrb_score_service.selectedCount)
        presenter.cacheWeiboComment(et_evaluation.editableText.toString())
        presenter.cacheIsNonymous(if(cb_anonymous_evaluation.isChecked) 1 else 0)
        // The cast assumes the adapter keeps its data as an ArrayList.
        presenter.cacheWeiboPic(mAdapter.data as ArrayList<DiningWeiboPicEntity>)

        presenter.cacheRecommendDish(dealRecommendDish())
    }

    private fun dealRecommendDish(): ArrayList<UpdateWeiboDishItem> {
        return makeRecommendDishes()
    }

    /**
     * Keeps entries whose completeUrl appears in urls, in adapter order. Example: adapter A, B, C
     * with urls [C, A] gives [A, C].
     */
    private fun dealImageChanged(urls: ArrayList<String>): ArrayList<DiningWeiboPicEntity> {
        val result= arrayListOf<DiningWeiboPicEntity>()
        for (item in mAdapter.data) {
            if (urls.contains(item.completeUrl)) result.add(item)
        }
        return result
    }

    override fun showRecommendDishes(tbShopDishesList: ArrayList<DiningRecommendDishEntity>) {
        val cacheList = checkCache(tbShopDishesList)
        refreshTagFlow(cacheList)
    }

    private fun checkCache(tbShopDishesList: ArrayList<DiningRecommendDishEntity>): ArrayList<DiningRecommendDishEntity> {
        // cacheDishItemes is set only by loadCacheRecommendDishes. When it is null or empty, the
        // shared data is returned unchanged.
        if (cacheDishItemes!=null&&!cacheDishItemes!!.isEmpty()) {
            val dishOriginDatas = arrayListOf<Int>()
            val dishCacheDatas = arrayListOf<Int>()
            // Dish ids come from the shared list's data, not from tbShopDishesList. Cached dish
            // ids missing from that data are skipped.
            for (dish in diningRecommendDishesList.data) {
                dishOriginDatas.add(dish.id)
            }
            for (i in 0 until cacheDishItemes!!.size) {
                val indexOf = dishOriginDatas.indexOf(cacheDishItemes!![i].dishId)
                if (indexOf>=0) dishCacheDatas.add(indexOf)
            }

            // Ascending order matters for the moves below. Removing index i and inserting at 0
            // leaves every later index pointing at the same dish, so the remaining indices stay
            // valid.
            Collections.sort(dishCacheDatas, object : Comparator<Int> {
                override fun compare(a: Int, b: Int): Int {
                    return if (a < b) -1 else 1
                }
            })

            // Example: cached indices [4, 1] sort to [1, 4]. List d0..d4 becomes d1, d0, d2, d3,
            // d4, then d4, d1, d0, d2, d3. Cached dishes end up first and marked recommended.
            for (i in dishCacheDatas) {
                val entity = diningRecommendDishesList.data[i]

                diningRecommendDishesList.data.removeAt(i)

                entity.isRecommend = true

                diningRecommendDishesList.data.add(0,entity)
            }

            // Seeds the three-dish limit check with the restored count.
            nowSelectedDishCount = dishCacheDatas.size

            return diningRecommendDishesList.data
        }else{
            return diningRecommendDishesList.data
        }
    }

    /**
     * Clears the draft and sets the flag before finish, so the final onPause writes nothing. It
     * then opens the success page and posts a RefreshOrderEvent.
     */
    override fun uoloadSuccess(result: DiningWeiboPublishSuccess) {
        presenter.clearWeiboCaches()
        cacheClearAction = true
        DiningWeiboPublishSuccessActivity.goToPage(activity, result.id, sellName)
        EventBus.getDefault().post(RefreshOrderEvent(true))
        finish()
    }

    override fun loadCacheDishStar(dishStar: Int) {
        dwrb_score_taste.selectedCount = dishStar
    }

    override fun loadCacheEnvStar(envStar: Int) {
        dwrb_score_environment.selectedCount = envStar

    }

    override fun loadCacheServiceStar(serviceStar: Int) {
        dwrb_score_service.selectedCount = serviceStar
    }

    override fun loadCacheIsAnonymous(anonymous: Int) {
        cb_anonymous_evaluation.isChecked = anonymous == 1
    }

    /**
     * The cached dishes are only stored here. checkCache applies them once the requested dish list
     * arrives through showRecommendDishes.
     */
    override fun loadCacheRecommendDishes(dishItem: ArrayList<UpdateWeiboDishItem>) {
        checkRecommendDishes(dishItem)
        presenter.getRecommendDishs(sellId)
    }

    override fun loadCacheComment(comment: String) {
        et_evaluation.setText(comment)
    }

    override fun loadCacheWeiboPic(weiboPics: ArrayList<DiningWeiboPicEntity>) {
        // Cached pictures replace the adapter contents, and their URLs are appended to the local
        // list that counts pictures.
        mAdapter.replaceData(weiboPics)

        for (item in weiboPics) {
            imageLocalFlieList.add(item.completeUrl)
        }

        checkUploadBtnStatus()
    }

    private var cacheDishItemes: ArrayList<UpdateWeiboDishItem>? = null

    private fun checkRecommendDishes(dishItem: ArrayList<UpdateWeiboDishItem>) {
        cacheDishItemes = dishItem
    }

    private fun showPopWindow() {

        // maxNum is what remains of nine. Example: four pictures present lets five be picked.
        ImagePicker()
                .pickType(ImagePickType.MULTI)
                .maxNum(9 - imageLocalFlieList.size)
                .needCamera(true)
                .cachePath(cachePath)
                .doCrop(1, 1, 300, 300)
                .displayer(GlideImagePickerDisplayer() as IImagePickerDisplayer)
                .start(this, REQUEST_CODE)
    }

    /**
     * One shared callback counts finished uploads, success or failure. Loading hides after the
     * last one. Example: 5 entries after adding 3 gives start positions 2, 3 and 4.
     */
    private fun uploadPhotos( images: ArrayList<String>) {

        val count = images.size
        val callback = object:UploadFileCallback{
            var everDone = 0

            override fun onEnd() {
                everDone++
                if (everDone >= count) {
                    hideLoading()
                }
            }

        }

        showLoading()


        for (i in 0 until count) {
            zipFile(images[i],callback, mAdapter.data.size - count + i)
        }
    }

    private fun zipFile(path: String, callback: UploadFileCallback, position: Int) {

        // Size in whole kilobytes by integer division. Example: a 299 KB file uploads as is, and a
        // 300 KB file is compressed first.
        val fileSize = File(path).length() / 1024

        if (fileSize < 300) {
            uploadPic(path, callback, position)
        } else {
            val options = Tiny.FileCompressOptions()
            options.size = 300f
            options.quality = 90
            options.baseline = 1920
            // Captured by identity before compression starts, because failed uploads can remove
            // entries and shift positions meanwhile.
            val slot = mAdapter.data[position]
            Tiny.getInstance().source(path).asFile().withOptions(options).compress(object : FileCallback {
                override fun callback(isSuccess: Boolean, outfile: String?, t: Throwable?) {
                    // Uses the original path when compression gives no output file. The position
                    // is found again by identity at this point.
                    uploadPic(outfile ?: path, callback, mAdapter.data.indexOfFirst { it === slot })
                }
            })
        }

    }

    override fun uploadFail(comment: String) {
        ToastUtil.showToast(comment)
        // Re-enables publishing, which the publish click turned off.
        iv_btn_pubish.isClickable = true
    }

    private fun uploadPic(path: String, callback: UploadFileCallback, position: Int) {
        val key = OssObjectKeyMaker.makeWeiboPicKey()
        // The placeholder is held by reference, so the handlers below find its current index even
        // after other entries were removed.
        val slot = mAdapter.data[position]
        OssManager.getInstance().uploadFile(key, path, object : OssManager.OnOssUploadListener {
            override fun onSuccess(completeUrl: String?, suffixUrl: String?, localFilePath: String?) {
                // Counted before the result is handed on through RxUtil.applySchedulers.
                callback.onEnd()

                Observable.just(completeUrl ?: "")
                    .compose(RxUtil.applySchedulers<String>())
                    .subscribe(object : Consumer<String> {
                        override fun accept(url: String) {
                            // Replaces the placeholder with an entity holding the full and suffix
                            // URLs, with null values stored as empty strings.
                            mAdapter.data[mAdapter.data.indexOfFirst { it === slot }] = DiningWeiboPicEntity(completeUrl ?: "", suffixUrl ?: "")
                            checkUploadBtnStatus()
                            mAdapter.notifyDataSetChanged()
                        }

                    })
            }

            override fun onFailure(throwable: Throwable?) {
                callback.onEnd()

                ToastUtil.showToast("上传图片失败")

                Observable.just(path)
                    .compose(RxUtil.applySchedulers<String>())
                    .subscribe(object : Consumer<String> {
                        override fun accept(p: String) {
                            // Drops the failed picture's placeholder and its local entry, so the
                            // button check sees one picture fewer.
                            val index = mAdapter.data.indexOfFirst { it === slot }
                            mAdapter.data.removeAt(index)
                            // Removes the local entry at the same index only when the local list
                            // is that long.
                            if (index < imageLocalFlieList.size) imageLocalFlieList.removeAt(index)
                            checkUploadBtnStatus()
                            mAdapter.notifyDataSetChanged()
                        }

                    })
            }

            override fun onProgress(request: PutObjectRequest?, current: Long, max: Long) {
            }

        })

    }

    interface UploadFileCallback {
        fun onEnd()
    }
}

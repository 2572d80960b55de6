/*
 * Backs the screen for writing a dining review. It loads recommended dishes for a seller, checks
 * the three star ratings before submitting a review, and keeps an unfinished draft in Paper's
 * on-disk key-value store. Fetched dishes are appended to the shared DiningRecommendDishesList
 * singleton, and the whole accumulated list is pushed to the view. Draft setters raise a had-cache
 * flag. The seller id is written once, through somethingChanged, so the flag plus a matching
 * seller id tell hasWeiboCaches that a draft belongs to that seller. clearWeiboCaches removes
 * every field and lowers the flag.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.dining.data.entity.DiningWeiboPicEntity
import com.talvirio.hj.dining.data.req.DiningWeiboPicReq
import com.talvirio.hj.dining.data.req.RecommendDishReq
import com.talvirio.hj.dining.data.req.UpdateWeiboDishItem
import com.talvirio.hj.dining.data.req.UpdateWeiboReq
import com.talvirio.hj.dining.data.resp.DiningWeiboPublishSuccess
import com.talvirio.hj.dining.data.singleinstance.DiningRecommendDishesList
import com.talvirio.hj.dining.view.IDiningWriteWeibo
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import io.paperdb.Paper
import java.util.ArrayList

/**
 * 我去写点评
 */
class DiningWriteWeiboPresenter : BasePresenter<IDiningWriteWeibo>() {

    /**
     * Nothing is loaded on attach; the view starts work by calling getRecommendDishs or
     * readCaches.
     */
    override fun onViewAttached() {}

    /**
     * Stays true until the first somethingChanged call; after that, this presenter instance never
     * writes the seller id again.
     */
    private var cacheDontNeed = true
    /**
     * 获取推荐菜品
     */
    fun getRecommendDishs(sellId: Int) {
        // Only the seller id is sent; the response is appended to DiningRecommendDishesList rather
        // than replacing it.
        val reqParams = RecommendDishReq().apply {
            this.sellId = sellId
        }

        // Only onNext is overridden, so a failed fetch goes to HttpResultObserver's default error
        // handling and the view is not given a list.
        DiningRepository.getInstance().getRecommendDishs(reqParams)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<ArrayList<DiningRecommendDishEntity>>(view) {
                    override fun onNext(result: ArrayList<DiningRecommendDishEntity>) {
                        dealRecommendResult(result)
                    }
                })
    }

    /**
     * 提交餐品点评
     */
    fun updateNewWeibo(content: String,
                       dishStar: Int,
                       envStar: Int,
                       serviceStar: Int,
                       isAnonymous: Int,
                       sellId: Int,
                       underLineCommentDetails: ArrayList<UpdateWeiboDishItem>,
                       underLineCommentPics: ArrayList<DiningWeiboPicReq>,
                       orderId: Int) {

        // A missing rating, or a detached view, ends the call here before any request is built.
        if (checkRequestValueHasNull(dishStar, envStar, serviceStar)) {
            return
        }

        // The user id is read at submit time instead of being passed in by the caller.
        val userId = UserInfoUtils.userId()
        val reqParams = UpdateWeiboReq().apply {
            this.comment = content
            this.dishStar = dishStar
            this.envStar = envStar
            this.serviceStar = serviceStar
            this.isAnonymous = isAnonymous
            this.sellId = sellId
            this.orderId = orderId
            this.userId = userId
            this.underLineCommentDetails = underLineCommentDetails
            this.underLineCommentPics = underLineCommentPics
        }

        DiningRepository.getInstance().updateNewWeibo(reqParams)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<DiningWeiboPublishSuccess>(view) {
                    override fun onNext(result: DiningWeiboPublishSuccess) {
                        // The response can arrive after the view has detached, so the view is only
                        // touched while still attached.
                        if (!isAttach) {
                            return
                        }
                        view.uoloadSuccess(result)
                    }

                    // super runs first, then the view gets the message; a null message becomes the
                    // text "null" through Kotlin's nullable toString.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.uploadFail(e.message.toString())
                    }
                })
    }

    /**
     * 判断点评前置条件
     */
    private fun checkRequestValueHasNull(
            dishStar: Int,
            envStar: Int,
            serviceStar: Int
    ): Boolean {
        // Returning true while detached makes the caller abort quietly, with no error shown.
        if (!isAttach) {
            return true
        }

        // Ratings are checked in the order dish, environment, service, and zero or negative counts
        // as unrated; for stars (0, 0, 3), only the dish prompt appears.
        if (dishStar <= 0) {
            view.showError("您还没有为菜品口味打星")
            return true
        }

        if (envStar <= 0) {
            view.showError("您还没有为店铺环境打星")
            return true
        }

        if (serviceStar <= 0) {
            view.showError("您还没有为店内服务打星")
            return true
        }
        return false
    }

    /**
     * 处理推荐菜品分页逻辑
     */
    private fun dealRecommendResult(result: ArrayList<DiningRecommendDishEntity>) {
        if (!isAttach) {
            return
        }

        // The singleton accumulates across calls, so the view receives every dish added so far,
        // not just this response.
        DiningRecommendDishesList.instance.addData(result)
        val orignalList = DiningRecommendDishesList.instance.data
        view.showRecommendDishes(orignalList)
    }

    /**
     * 缓存 -- 商家id
     */
    fun cacheSellId(sellId: Int) {
        // Unlike the other cache setters, this leaves the had-cache flag unchanged, so a stored
        // seller id alone does not count as a draft.
        Paper.book().write(PKEY_WEIBO_SELLID, sellId)
    }

    /**
     * 缓存 -- 菜品口味star
     */
    fun cacheDishStar( dishStar: Int) {
        Paper.book().write(PKEY_WEIBO_DISH_STAR, dishStar)
        // Each draft-field setter also raises the had-cache flag that hasWeiboCaches checks first.
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 缓存 -- 环境star
     */
    fun cacheEnvStar(envStar: Int) {
        Paper.book().write(PKEY_WEIBO_ENV_STAR, envStar)
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 缓存 -- 服务star
     */
    fun cacheServiceStar( serviceStar: Int) {
        Paper.book().write(PKEY_WEIBO_SERVICE_STAR, serviceStar)
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 缓存 -- 点评内容
     */
    fun cacheWeiboComment( comment: String) {
        Paper.book().write(PKEY_WEIBO_COMMENT, comment)
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 缓存 -- 是否匿名
     */
    fun cacheIsNonymous(isAnonymous: Int) {
        Paper.book().write(PKEY_WEIBO_IS_ANONYMOUS, isAnonymous)
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 缓存 -- 推荐菜品
     */
    fun cacheRecommendDish(dishItem: ArrayList<UpdateWeiboDishItem>) {
        Paper.book().write(PKEY_WEIBO_WEIBO_DISH, dishItem)
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 缓存 -- 点评图片
     */
    fun cacheWeiboPic(weiboPics: ArrayList<DiningWeiboPicEntity>) {
        Paper.book().write(PKEY_WEIBO_WEIBO_PIC, weiboPics)
        Paper.book().write(PKEY_WEIBO_HAD_CACHE, true)
    }

    /**
     * 清除缓存
     */
    fun clearWeiboCaches(){
        // Every draft key is removed, including the seller id, so a later draft must record its
        // seller again.
        Paper.book().delete(PKEY_WEIBO_SELLID)
        Paper.book().delete(PKEY_WEIBO_DISH_STAR)
        Paper.book().delete(PKEY_WEIBO_ENV_STAR)
        Paper.book().delete(PKEY_WEIBO_SERVICE_STAR)
        Paper.book().delete(PKEY_WEIBO_COMMENT)
        Paper.book().delete(PKEY_WEIBO_IS_ANONYMOUS)
        Paper.book().delete(PKEY_WEIBO_WEIBO_DISH)
        Paper.book().delete(PKEY_WEIBO_WEIBO_PIC)

        // The flag is written as false rather than deleted; hasWeiboCaches reads both cases as no
        // draft.
        Paper.book().write(PKEY_WEIBO_HAD_CACHE,false)
    }

    /**
     * Flag true and stored id 12: asking for 12 gives true and 15 gives false. If no id is stored,
     * the default -1 makes it false.
     */
    fun hasWeiboCaches(sellId: Int): Boolean {
        if (!Paper.book().read(PKEY_WEIBO_HAD_CACHE, false)) {
            return false
        }
        val savedId = Paper.book().read(PKEY_WEIBO_SELLID, -1)
        if (savedId < 0) {
            return false
        }
        return sellId == savedId
    }

    /**
     * 读取缓存数据并将其显示到view
     */
    fun readCaches() {
        // Missing keys fall back to 0 stars, empty text and empty lists; a restored 0 star still
        // fails the submit check.
        val dishStar = Paper.book().read<Int>(PKEY_WEIBO_DISH_STAR, 0)
        val envStar = Paper.book().read<Int>(PKEY_WEIBO_ENV_STAR, 0)
        val serviceStar = Paper.book().read<Int>(PKEY_WEIBO_SERVICE_STAR, 0)
        val comment = Paper.book().read<String>(PKEY_WEIBO_COMMENT, "")
        val isAnonymous = Paper.book().read<Int>(PKEY_WEIBO_IS_ANONYMOUS, 0)
        val dishItem = Paper.book().read<ArrayList<UpdateWeiboDishItem>>(PKEY_WEIBO_WEIBO_DISH, arrayListOf())
        val weiboPics = Paper.book().read<ArrayList<DiningWeiboPicEntity>>(PKEY_WEIBO_WEIBO_PIC, arrayListOf())
        // Logging happens before the attach check, so the values are logged even when the view is
        // gone.
        LogUtil.e("dishStar:$dishStar " +
                "\nenvStar:$envStar " +
                "\nserviceStar:$serviceStar " +
                "\ncomment:$comment " +
                "\nisAnonymous:$isAnonymous " +
                "\ndishItem:$dishItem " +
                "\nweiboPics:$weiboPics " +
                "\n")
        if (!isAttach) {
            return
        }
        view.loadCacheDishStar(dishStar)
        view.loadCacheEnvStar(envStar)
        view.loadCacheServiceStar(serviceStar)
        view.loadCacheComment(comment)
        view.loadCacheIsAnonymous(isAnonymous)
        view.loadCacheRecommendDishes(dishItem)
        view.loadCacheWeiboPic(weiboPics)
    }

    /**
     * Only the first call records the seller id; later calls return at once.
     */
    fun somethingChanged(sellId: Int){
        if (!cacheDontNeed){
            return
        }
        cacheDontNeed = false
        cacheSellId(sellId)
    }

    /**
     * True means no change has been recorded yet in this presenter instance.
     */
    fun cacheDontNeed():Boolean{
        return cacheDontNeed
    }

    companion object {

        /**
         * Paper keys for the draft; clearWeiboCaches deletes all of these except the had-cache
         * flag.
         */
        const val PKEY_WEIBO_SELLID = "weibo_sellid"

        const val PKEY_WEIBO_DISH_STAR = "weibo_dish_star"
        const val PKEY_WEIBO_ENV_STAR = "weibo_env_star"
        const val PKEY_WEIBO_SERVICE_STAR = "weibo_service_star"
        const val PKEY_WEIBO_COMMENT = "weibo_comment"
        const val PKEY_WEIBO_IS_ANONYMOUS = "weibo_is_anonymous"
        const val PKEY_WEIBO_WEIBO_DISH = "weibo_weibo_dish"
        const val PKEY_WEIBO_WEIBO_PIC = "pkey_weibo_weibo_pic"

        const val PKEY_WEIBO_HAD_CACHE = "weibo_had_cache" //是否存在缓存
    }
}

/*
 * Presenter for a dining shop's detail screen. It loads shop info, set meals and comments, and
 * sends focus, like, share and collect requests through the repositories, passing each result to
 * the attached IDiningShopInfo view. Each request runs through RxUtil.applySchedulers and an
 * HttpResultObserver bound to the view. fetchSellInfo fills sellInfo, diningShopInfoEntity and
 * focused. fetchSellSets fills sellSets and sizeNeedExpand, which getNeedSellSet reads.
 * updateDiningShopStatus flips focused, so it depends on fetchSellInfo having set the starting
 * value.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.SPUtil
import com.talvirio.hj.dining.data.entity.DiningShopInfoEntity
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq
import com.talvirio.hj.dining.data.req.DiningEvaluateReq
import com.talvirio.hj.dining.data.req.DiningSellInfoReq
import com.talvirio.hj.dining.data.req.DiningSetsReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.data.req.FocusReq
import com.talvirio.hj.dining.data.req.SellIdReq
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean
import com.talvirio.hj.dining.data.resp.DiningEvaluateListBean
import com.talvirio.hj.dining.data.resp.DiningSellInfo
import com.talvirio.hj.dining.data.resp.DiningSellInfoResp
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp
import com.talvirio.hj.dining.view.IDiningShopInfo
import com.talvirio.hj.found.data.req.ClickZanReq
import com.talvirio.hj.found.data.req.ShareReq
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * @DES 门店简介
 */
class DiningShopInfoPresenter : BasePresenter<IDiningShopInfo>() {
    
    /**
     * Replaced by the response's sellInfo in dealSellInfo. If the response has none, the previous
     * value stays, starting as an empty DiningSellInfo. Callers outside can read it but only this
     * class assigns it.
     */
    var sellInfo: DiningSellInfo = DiningSellInfo()
        private set

    /**
     * Filled from sellInfo in dealSellInfo and handed out by getShopInfo. It is one instance for
     * the presenter's life, so holders of it see later updates.
     */
    private val diningShopInfoEntity = DiningShopInfoEntity()

    /**
     * Holds the latest set-meal list. It is cleared and refilled on every dealSellSets call.
     */
    private val sellSets = arrayListOf<DiningSetInfoItemResp>()

    /**
     * True when there are more than two sets, meaning the view starts with only the first two.
     */
    private var sizeNeedExpand = false

    /**
     * Starts from result.focused == 1 in dealSellInfo. After each successful collect update it is
     * toggled locally and not read back from the server.
     */
    private var focused = false

    override fun onViewAttached() {

    }

    /**
     * Returns without a request when there is no user id. On success the same epicureId goes back
     * to the view so it can update the matching item.
     */
    fun focusEpicure(epicureId: Int) {
        val userId = UserInfoUtils.userId() ?: return
        val req = FocusReq(userId, epicureId)
        DiningRepository.getInstance()
                .fouceGoto(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        if (EmptyUtils.isEmpty(view)) return
                        view!!.onFocusEpicureSuccess(epicureId)
                    }
                })
    }

    /**
     * Mirror of focusEpicure using fouceCancel. A missing user id sends nothing, and success
     * reports the epicureId through onCancelFocusEpicureSuccess.
     */
    fun cancelFocusEpicure(epicureId: Int) {
        val userId = UserInfoUtils.userId() ?: return
        val req = FocusReq(userId, epicureId)
        DiningRepository.getInstance()
            .fouceCancel(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<Any>(view) {
                override fun onNext(t: Any) {
                    if (EmptyUtils.isEmpty(view)) return
                    view!!.onCancelFocusEpicureSuccess(epicureId)
                }
            })
    }


    /**
     * 点赞帖子
     */
    fun clickZan(id: Int,zanState: Int) {
        // A stored user id of 0 is treated as no logged-in user, and nothing is sent.
        if (SPUtil.getInstance().userId == 0) {
            return
        }
        val req = ClickZanReq()
        req.id = id
        req.userId = SPUtil.getInstance().userId
        LifePlusRepository.getInstance()
                .clickZan(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        if (EmptyUtils.isEmpty(view)) return
                        // zanState is not sent with the request. It only picks the flag given to
                        // the view: 1 gives true and any other value gives false.
                        if(zanState == 1){
                            view!!.onClickZan(id,true)
                        }else{
                            view!!.onClickZan(id, false)
                        }
                    }
                })
    }

    /**
     * 根据门店ID查询点评列表
     */
    fun findSellComments(sellId: Int) {
        // This id comes from SPUtil and is not checked, so 0 is still sent.
        val userId = SPUtil.getInstance().userId
        // The last two arguments are fixed, so every call for a shop sends an identical request.
        val req = DiningEvaluateReq(sellId, userId, 0, 10)
        DiningRepository.getInstance()
                .findSellComments(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<DiningEvaluateBean>(view) {
                    override fun onNext(result: DiningEvaluateBean) {
                        view.getGeneralComment(result)
                    }
                })
    }

    /**
     * 根据门店ID查询高质量的点评列表
     */
    fun getHighQualityRecommend(sellId: Int) {
        val req = SellIdReq(sellId)
        DiningRepository.getInstance()
                .getHighQualityRecommend(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<ArrayList<DiningEvaluateListBean>>(view) {
                    override fun onNext(result: ArrayList<DiningEvaluateListBean>) {
                        view.showHighQualityRecommend(result)
                    }
                })
    }

    /**
     * 文章分享
     */
    fun postShare(id: Int) {
        // Without a user id no request is made.
        val userId = UserInfoUtils.userId() ?: return
        // The shared item's id and the user id are the only request fields.
        val req = ShareReq(id, userId)
        LifePlusRepository.getInstance()
                .postShare(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<EmptyReq>(view) {
                    override fun onNext(emptyReq: EmptyReq) {
                        //回调获取文章分享完成
                        view!!.postShareCallBack(id)
                        // hideLoading runs only on the success path, after the share callback.
                        view!!.hideLoading()
                    }
                })
    }

    /**
     * The returned list goes to dealSellSets, which stores it and shows the first page.
     */
    fun fetchSellSets(sellId: Int) {
        val req = DiningSetsReq(sellId)
        DiningRepository.getInstance()
            .diningSellSets(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<List<DiningSetInfoItemResp>>(view) {
                override fun onNext(result: List<DiningSetInfoItemResp>) {
                    dealSellSets(result)
                }
            })
    }

    /**
     * No request is made without a user id. On success, dealSellInfo updates state and the view
     * first, then initShareClick receives the raw response.
     */
    fun fetchSellInfo(sellId: Int) {
        val userId = UserInfoUtils.userId() ?: return
        val req = DiningSellInfoReq(sellId, userId)
        DiningRepository.getInstance()
            .diningSellInfo(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<DiningSellInfoResp>(view) {
                override fun onNext(result: DiningSellInfoResp) {
                    dealSellInfo(result)
                    view.initShareClick(result)
                }
            })
    }

    fun updateDiningShopStatus(sellId: Int) {
        val userId = UserInfoUtils.userId() ?: return
        val req = DiningCollectionShopReq(userId, sellId)
        DiningRepository.getInstance()
            .updateCollectStatus(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<HttpJSONResult<Any>>(view) {
                // The view gets the raw result, then the shown state is flipped relative to the
                // local flag. The response content does not decide the new collected state.
                override fun onNext(result: HttpJSONResult<Any>) {
                    view.updateSuccess(result)
                    focused = !focused
                    view.showCollectionStatus(focused)
                }
            })
    }

    private fun dealSellInfo(result: DiningSellInfoResp) {
        // Returns early when no view is attached, so neither state nor view is touched after
        // detaching.
        if (!isAttach()) return
        // The Elvis operator keeps the earlier sellInfo when the response carries none.
        sellInfo = result.sellInfo ?: sellInfo
        if (sellInfo != null) {
            view.showShopName(sellInfo.sellName)
            view.showShopGradeAndPerCapita(sellInfo.sellGrade, sellInfo.perCapita)
            view.showShopLabels(sellInfo.hereLabel)
            view.showShopLocation(sellInfo.lat,sellInfo.lng,sellInfo.sellAddress)
            view.showShopPhone(sellInfo.sellCall, sellInfo.sellPhone)
            // Copies the id, label, name and delivery times into the entity returned by
            // getShopInfo.
            diningShopInfoEntity.sellId = sellInfo.id
            diningShopInfoEntity.label = sellInfo.label
            diningShopInfoEntity.shopName = sellInfo.sellName
            diningShopInfoEntity.sellSendBeginTime = sellInfo.sellSendBeginTime
            diningShopInfoEntity.sellSendEndTime = sellInfo.sellSendEndTime
        }
        view.showShopHeadPic(result.logo)
        // A null sellRank hides the rank element instead of showing it.
        result.sellRank?.let {
            view.showShopRank(it)
        } ?: run {
            view.hideShopRank()
        }
        view.showShopRecommendDished(result.shopDishes)
        view.showShopPicNum(result.picCount)
        view.showShopVideoNum(result.videoCount)
        // Only the value 1 counts as collected; 0 or any other value shows not collected.
        focused = result.focused == 1
        view.showCollectionStatus(focused)
    }

    private fun dealSellSets(result: List<DiningSetInfoItemResp>) {
        if (!isAttach()) return
        // An empty list hides the coupon block, but execution continues. showSellSets is still
        // called with an empty list, false and 0.
        if (result == null || result.isEmpty()) {
            view.hideGroupCoupon()
        }
        sellSets.clear()
        sellSets.addAll(result)
        // For example, 3 sets give true, so showSellSets gets the first 2 and a size of 3. With 2
        // sets the flag is false and the full list is shown.
        sizeNeedExpand = sellSets.size > 2
        LogUtil.e("result:$result")
        view.showSellSets(getNeedSellSet(true), sizeNeedExpand, sellSets.size)
    }

    /**
     * With need true and more than two sets, it returns the first two. Otherwise it returns the
     * whole list. The results are backed by sellSets, not copies. A subList taken here throws
     * ConcurrentModificationException if used after sellSets is refilled.
     */
    fun getNeedSellSet(need: Boolean): List<DiningSetInfoItemResp> = if (!sizeNeedExpand) {
        sellSets
    } else if (need) {
        sellSets.subList(0, 2)
    } else {
        sellSets
    }

    /**
     * Returns the same entity instance each time, not a copy.
     */
    fun getShopInfo() = diningShopInfoEntity

}

/*
 * Loads banner and timeline data and paged group-buying product lists for an IMarketGroupView, and
 * sets or cancels activity reminders. Each public method builds a request object and passes it to
 * the shared HomeRepository. It then applies RxUtil.applySchedulers and subscribes with an
 * HttpResultObserver bound to the view, which receives the result through one callback per method.
 * The presenter keeps no state between calls, so the methods can run in any order. Only the remind
 * and cancel callbacks check isAttach before they reach the view.
 */
package com.talvirio.hj.auctionandseckill.presenter

import android.util.Log

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.auctionandseckill.data.req.MarketBannerReq
import com.talvirio.hj.auctionandseckill.data.req.MarketDataListReq
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.resp.MarketBannerResp
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp
import com.talvirio.hj.auctionandseckill.view.IMarketGroupView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class MarketGroupPresenter : BasePresenter<IMarketGroupView>() {

    /**
     * Created on the first request, so context is read then and not when the presenter is
     * constructed; every method here shares this one instance.
     */
    private val homeRepository by lazy { HomeRepository.getInstance(context) }

    /**
     * 横幅和时间轴
     */
    fun getBannerAndTimeLine(activityType: Int, dataType: Int) {
        val marketBannerReq = MarketBannerReq(activityType, dataType)
        homeRepository.getBannerAndTimeLine(marketBannerReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<MarketBannerResp>(view) {
                    override fun onNext(t: MarketBannerResp) {
                        view.bannerTimelineCallBack(t)
                    }


                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Runs after the base observer's handling and logs the message, or the
                        // exception's string form when the message is null.
                        Log.e("出错了",e.message ?: e.toString())
                    }


                })
    }

    /**
     * 团购商品列表
     */
    fun getGroupList(pageNo:Int, dayTime :String ,hourTime :String){
        // Colons are stripped from the hour, so "10:00" is sent as "1000"; dayTime and pageNo pass
        // through unchanged.
        val marketDataListReq = MarketDataListReq(dayTime, hourTime.replace(":", ""), pageNo)
        homeRepository
                .getGroupList(marketDataListReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<MarketShopListResp>(view) {

                    override fun onNext(resp: MarketShopListResp) {
                        view.groupShopListCallBack(resp)
                    }


                })
    }

    /**
     * 提醒我
     */
    fun activityRemindMe(activityId: Int){
        // The current user's id is read on every call, so the reminder is tied to whoever is
        // logged in at that moment.
        val userId = UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId, userId)
        homeRepository.activityRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        // Returns without touching the view when it is no longer attached, since
                        // the response can arrive after the screen has gone.
                        if (!isAttach) return
                        view.remindMeSuccess()
                    }

                    // Shows the exception message as a toast; this override does not call
                    // super.onError, so the toast is the only report of the failure here.
                    override fun onError(e: Throwable) {
                        ToastUtil.showToast(e.message)
                    }
                })
    }

    /**
     * Sends the same activity id and user id pair as activityRemindMe; errors go to the base
     * observer's onError because nothing overrides it.
     */
    fun cancelRemindMe(activityId: Int){
        val userId = UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId, userId)
        homeRepository.cancelRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        if (!isAttach) return
                        view.cancelRemindMeSuccess()
                    }
                })
    }

    override fun onViewAttached() {

    }

}

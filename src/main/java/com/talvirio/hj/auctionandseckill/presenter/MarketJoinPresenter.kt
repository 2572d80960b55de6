/*
 * Loads a paged join list for an IMarketJoinView and cancels activity reminders. Both requests go
 * through a lazily created HomeRepository and an HttpResultObserver bound to the view, and the
 * presenter holds no state between calls.
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.req.MarketJoinReq
import com.talvirio.hj.auctionandseckill.data.resp.MarketJoinResp
import com.talvirio.hj.auctionandseckill.view.IMarketJoinView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class MarketJoinPresenter : BasePresenter<IMarketJoinView>(){

    /**
     * Built on the first request from the presenter's context and shared by both methods.
     */
    private val homeRepository by lazy { HomeRepository.getInstance(context) }

    fun getJoinList(pageNo :Int){
        // Only the page number is sent, and the view receives each page's response unchanged
        // through joinListCallBack.
        val marketJoinReq = MarketJoinReq(pageNo)
        homeRepository.getJoinList(marketJoinReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<MarketJoinResp>(view) {

                    override fun onNext(resp: MarketJoinResp) {
                        view.joinListCallBack(resp)
                    }
                })
    }

    fun cancelRemindMe(activityId: Int){
        // The user id is read at call time and paired with the activity id, matching the request
        // the other market presenters send.
        val userId = UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId, userId)
        homeRepository.cancelRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(result: Any) {
                        // Drops the result when the view detached before the response arrived.
                        if (!isAttach) return
                        view.cancelRemindMeSuccess()
                    }
                })
    }

    override fun onViewAttached() {

    }


}

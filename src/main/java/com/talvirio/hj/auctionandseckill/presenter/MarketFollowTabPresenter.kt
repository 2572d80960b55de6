/*
 * Serves a tabbed follow list: getFollowList requests one page of followed activities filtered by
 * activity type and follow type and hands the MarketFollowResp to followDataCallBack, while
 * activityRemindMe and cancelRemindMe set or clear a reminder for one activity and report success
 * to the view. All three use the lazily created HomeRepository and RxUtil.applySchedulers(), and
 * share no state besides it.
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.auctionandseckill.data.req.MarketFollowReq
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.resp.MarketFollowResp
import com.talvirio.hj.auctionandseckill.view.IMarketFollowTabView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class MarketFollowTabPresenter : BasePresenter<IMarketFollowTabView>() {

    val homeRepository: HomeRepository by lazy { HomeRepository.getInstance(context) }

    /**
     * Each call requests a single page, pageNo sent as given. Unlike the remind calls, the userId
     * is not passed here; MarketFollowReq fills it in by default.
     */
    fun getFollowList(marketActivityType: Int, followType: Int, pageNo: Int) {
        //请求序列化类marketFollowReq
        val marketFollowReq = MarketFollowReq(activityType = marketActivityType,processType=followType,pageNo = pageNo)
        // followType is sent as the request's processType and marketActivityType as its
        // activityType.
        val marketFollowSubscriber : HttpResultObserver<MarketFollowResp> =object :HttpResultObserver<MarketFollowResp>(view) {
            override fun onNext(resp: MarketFollowResp) {
                this@MarketFollowTabPresenter.view.followDataCallBack(resp)
            }
        }
        homeRepository.getFollowList(marketFollowReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(marketFollowSubscriber)

    }



    //提醒我的请求
    fun activityRemindMe(marketId: Int){
        val  userId= UserInfoUtils.userId()
        // The marketId argument is sent as activityId, the same request shape
        // AuctionDetailPresenter uses for its remind calls.
        val marketIdReq = MarketIdReq(activityId = marketId,userId=userId)
        val  remindMeSubscriber = object : HttpResultObserver<Any>(view) {
            override fun onNext(result: Any) {
                if (isAttach.not()) return
                this@MarketFollowTabPresenter.view.remindMeSuccess()
            }

            // Without a super call the default HttpResultObserver error handling is replaced; a
            // failed request only shows the exception message as a toast, and the view gets no
            // callback.
            override fun onError(e: Throwable) {
                ToastUtil.showToast(e.message)
            }

        }
        homeRepository.activityRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(remindMeSubscriber)
    }


    //取消提醒的请求
    fun cancelRemindMe(marketId: Int){
        val  userId= UserInfoUtils.userId()
        val marketIdReq = MarketIdReq(activityId = marketId,userId=userId)
        // cancelRemindMe has no onError override, so its failures go through HttpResultObserver's
        // own handling.
        val  cancelRemindMeSubscriber = object : HttpResultObserver<Any>(view) {
            override fun onNext(result: Any) {
                if (isAttach.not()) return
                this@MarketFollowTabPresenter.view.cancelRemindMeSuccess()
            }
        }
        homeRepository.cancelRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(cancelRemindMeSubscriber)
    }

    /**
     * Nothing is fetched on attach.
     */
    override fun onViewAttached() {

    }
}

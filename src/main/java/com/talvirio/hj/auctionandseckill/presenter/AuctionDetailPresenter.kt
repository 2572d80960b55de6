/*
 * Drives the auction detail screen: each public method reads the current user id, wraps it with an
 * activity or auction id into a request object, sends it through the lazily created HomeRepository
 * and hands the result to one matching AuctionDetailView callback. Every request is composed with
 * RxUtil.applySchedulers() and consumed by an anonymous HttpResultObserver built on the current
 * view. Each onNext override first checks isAttach and drops the result when the view is no longer
 * attached. The methods share no state besides the repository, so they can be called in any order.
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.auctionandseckill.data.req.BailReq
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.req.OfferPriceReq
import com.talvirio.hj.auctionandseckill.data.resp.AuctionActivityDetailResp
import com.talvirio.hj.auctionandseckill.data.resp.DepositRecordResp
import com.talvirio.hj.auctionandseckill.data.resp.DirectSeckillResp
import com.talvirio.hj.auctionandseckill.data.resp.LastOfferPriceResp
import com.talvirio.hj.auctionandseckill.view.AuctionDetailView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class AuctionDetailPresenter :BasePresenter<AuctionDetailView>() {

    /**
     * Created on first access from the presenter's context, so the context must be set before any
     * request method runs; all requests in this presenter reuse the one instance.
     */
    val homeRepository: HomeRepository by lazy { HomeRepository.getInstance(context) }

    fun getAuctionActivityDetail(activityID: Int){
        // The user id is read anew on every call rather than cached in the presenter.
        var  userId = UserInfoUtils.userId()
        var  marketDetailReq= MarketIdReq(activityId = activityID,userId = userId)
        var auctionDetailSubscriber = object : HttpResultObserver<AuctionActivityDetailResp>(view) {
            override fun onNext(result: AuctionActivityDetailResp) {
                // Returning early when detached keeps the response from reaching a view that has
                // gone away; the response itself is simply discarded.
                if (isAttach.not()) return
                this@AuctionDetailPresenter.view.ongetAuctionDetailSuccess(result)
            }
        }
        homeRepository.getAuctionActivityDetail(marketDetailReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(auctionDetailSubscriber)
    }


    fun activityRemindMe(activityID: Int){
        var userId = UserInfoUtils.userId()
        var marketIdReq = MarketIdReq(activityId = activityID,userId = userId)
        var remindMeSubscriber = object : HttpResultObserver<Any>(view) {
            override fun onNext(result: Any) {
                if (isAttach.not()) return
               this@AuctionDetailPresenter.view.remindMeSuccess()
            }
            // Overrides the error path without calling super, so a failed remind request only
            // shows the exception message as a toast instead of whatever HttpResultObserver does
            // by default.
            override fun onError(e: Throwable) {
                ToastUtil.showToast(e.message)
            }
        }
        homeRepository.activityRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(remindMeSubscriber)
    }


    fun cancelRemindMe(activityID: Int){
        var userId = UserInfoUtils.userId()
        var marketIdReq = MarketIdReq(activityId = activityID,userId = userId)
        val  cancelRemindMeSbuscriber = object : HttpResultObserver<Any>(view) {
            override fun onNext(result: Any) {
                if (isAttach.not()) return
                this@AuctionDetailPresenter.view.cancelRemindMeSuccess()
            }
        }
        homeRepository.cancelRemindMe(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(cancelRemindMeSbuscriber)
    }

    //获取保证记录集合
    fun getSecurityDepositRecord(marketId: Int){
        var userId = UserInfoUtils.userId()
        // The marketId parameter is sent as the request's auctionId; getLastOfferPrice and
        // directSeckill build the same BailReq, e.g. marketId 12 becomes BailReq(auctionId = 12,
        // userId = current id).
        var  bailReq =BailReq(auctionId = marketId,userId = userId)
        var depositRecordSubscriber= object : HttpResultObserver<DepositRecordResp>(view) {
            override fun onNext(result: DepositRecordResp) {
                if (isAttach.not()) return
                this@AuctionDetailPresenter.view.getSecurityDepositRecordSuccess(result)
            }
        }
        homeRepository.getSecurityDepositRecord(bailReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(depositRecordSubscriber)
    }


    //获取最新得出价格
    fun getLastOfferPrice(marketId: Int){
        var userId = UserInfoUtils.userId()
        var  bailReq =BailReq(auctionId = marketId,userId = userId)
        var  lastOfferPriceSubscriber= object : HttpResultObserver<LastOfferPriceResp>(view) {
            override fun onNext(result: LastOfferPriceResp) {
                if (isAttach.not()) return
                this@AuctionDetailPresenter.view.getLastOfferPriceSuccess(result)
            }
        }

       homeRepository.getLastOfferPrice(bailReq)
               .compose(RxUtil.applySchedulers())
               .subscribe(lastOfferPriceSubscriber)
    }


    //出价
    fun offerPrice(marketId: Int,priceNum:Double){
        var userId = UserInfoUtils.userId()
        // priceNum goes into the request unchanged, with no range or rounding check here, and
        // offerPriceSuccess receives no data, so any updated price comes from a separate call such
        // as getLastOfferPrice.
        var  offerPriceReq =OfferPriceReq(auctionId=marketId,userId=userId,offerPrice = priceNum)
        var  offerPriceSubscriber= object : HttpResultObserver<Any>(view){
            override fun onNext(result: Any) {
                if (isAttach.not()) return
                this@AuctionDetailPresenter.view.offerPriceSuccess()
            }
        }
        homeRepository.offerPrice(offerPriceReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(offerPriceSubscriber)
    }

    //直接秒杀
    fun directSeckill(marketId: Int){
        var userId = UserInfoUtils.userId()
        var  bailReq =BailReq(auctionId = marketId,userId = userId)
        var direcSeckillSubscriber= object : HttpResultObserver<DirectSeckillResp>(view) {
            override fun onNext(result: DirectSeckillResp) {
                if (isAttach.not()) return
                this@AuctionDetailPresenter.view.directSeckillSuccess(result)
            }
        }
        homeRepository.directSeckill(bailReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(direcSeckillSubscriber)
    }


    /**
     * Nothing runs on attach; data is loaded only when the view calls one of the request methods.
     */
    override fun onViewAttached() {

    }
}

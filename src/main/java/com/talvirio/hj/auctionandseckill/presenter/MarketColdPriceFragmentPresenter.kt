/*
 * Backs a list fragment of cold-price entries: getColdPriceList fetches a list for one type and
 * passes it whole to coldPriceListCallBack, while refundSecurityDeposit asks the repository to
 * refund one deposit by id and signals depositSuccessCallBack on success. Both go through the
 * lazily created HomeRepository with RxUtil.applySchedulers().
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.auctionandseckill.data.req.MarketDepositReq
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.resp.MarketColdResp
import com.talvirio.hj.auctionandseckill.view.IMarketColdPriceFragmentView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class MarketColdPriceFragmentPresenter : BasePresenter<IMarketColdPriceFragmentView>() {

    val homeRepository: HomeRepository by lazy { HomeRepository.getInstance(context) }

    fun getColdPriceList(type:Int){
        val  userId= UserInfoUtils.userId()
        // activityId is always 0 here; only type and the current user id vary between calls.
        var marketIdReq = MarketIdReq(activityId = 0, userId=userId,type = type)
        var marketColdPriceListSubscriber : HttpResultObserver<List<MarketColdResp>> = object : HttpResultObserver<List<MarketColdResp>>(view) {
            override fun onNext(t: List<MarketColdResp>) {
                this@MarketColdPriceFragmentPresenter.view.coldPriceListCallBack(t)
            }
        }
        homeRepository.getColdPriceList(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(marketColdPriceListSubscriber)
    }

    fun refundSecurityDeposit(securityDepositId:String){
        // Only the deposit id is sent; unlike the list request, no user id is attached.
        val marketDepositReq = MarketDepositReq(securityDepositId = securityDepositId)
        val refundSecurityDepositSubscriber : HttpResultObserver<Any> = object :HttpResultObserver<Any>(view){
            override fun onNext(t: Any) {
                this@MarketColdPriceFragmentPresenter.view.depositSuccessCallBack()
            }
        }
        homeRepository.refundSecurityDeposit(marketDepositReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(refundSecurityDepositSubscriber)
    }

    /**
     * No work on attach; the fragment has to call getColdPriceList to get data.
     */
    override fun onViewAttached() {
    }
}

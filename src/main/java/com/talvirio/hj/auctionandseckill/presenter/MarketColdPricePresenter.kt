/*
 * Loads the tab summary for the cold-price screen: getColdPriceList sends a request for activity 0
 * with the current user id to the repository's activityBondTotal call and passes the
 * MarketPriceTabResp to the view's coldPriceListCallBack. Despite the method name, the result is a
 * single tab object, not a list.
 */
package com.talvirio.hj.auctionandseckill.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq
import com.talvirio.hj.auctionandseckill.data.resp.MarketPriceTabResp
import com.talvirio.hj.auctionandseckill.view.IMarketColdPriceView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class MarketColdPricePresenter : BasePresenter<IMarketColdPriceView>() {

    val homeRepository: HomeRepository by lazy { HomeRepository.getInstance(context) }

    fun getColdPriceList(){
        var  userId= UserInfoUtils.userId()
        var marketIdReq = MarketIdReq(activityId = 0, userId=userId)
        var marketPriceTabSubscriber : HttpResultObserver<MarketPriceTabResp> = object : HttpResultObserver<MarketPriceTabResp>(view) {
            override fun onNext(t: MarketPriceTabResp) {
                this@MarketColdPricePresenter.view.coldPriceListCallBack(t)
            }
        }
        // The call is activityBondTotal, not the getColdPriceList call used by
        // MarketColdPriceFragmentPresenter.
        homeRepository.activityBondTotal(marketIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(marketPriceTabSubscriber)
    }

    override fun onViewAttached() {
    }
}

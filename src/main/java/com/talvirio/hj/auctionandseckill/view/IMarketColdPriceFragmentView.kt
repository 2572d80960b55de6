/*
 * Callbacks for a cold-price list fragment: a list of MarketColdResp items, plus a deposit-success
 * signal without data.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.MarketColdResp

interface IMarketColdPriceFragmentView:BaseView {
    fun depositSuccessCallBack()
    fun coldPriceListCallBack(t: List<MarketColdResp>)
}

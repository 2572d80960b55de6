/*
 * A single callback delivers cold-price tab data as one MarketPriceTabResp, not as a list.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.MarketPriceTabResp

interface IMarketColdPriceView:BaseView {
    fun coldPriceListCallBack(t: MarketPriceTabResp)
}

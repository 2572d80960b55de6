/*
 * Callbacks for the take-out market screen: the banner timeline, the take-out shop list, and
 * reminder set and cancel signals. It matches IMarketGroupView apart from the shop list callback.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.MarketBannerResp
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp

interface IMarketTakeOutView:BaseView {
        fun bannerTimelineCallBack(it:MarketBannerResp)
        fun takeOutShopListCallBack(it:MarketShopListResp)
        fun remindMeSuccess()
        fun cancelRemindMeSuccess()
}

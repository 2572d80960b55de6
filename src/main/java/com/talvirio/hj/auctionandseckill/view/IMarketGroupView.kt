/*
 * Callbacks for the group market screen: the banner timeline, the group shop list, and reminder
 * set and cancel signals. It has the same shape as IMarketTakeOutView except for the shop list
 * callback.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.MarketBannerResp
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp

interface IMarketGroupView:BaseView {
        fun bannerTimelineCallBack(it:MarketBannerResp)
        fun groupShopListCallBack(resp: MarketShopListResp)
        fun remindMeSuccess()
        fun cancelRemindMeSuccess()
}

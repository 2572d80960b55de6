/*
 * Callbacks for the follow tab: the follow data, plus signals that a reminder was set or
 * cancelled.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.MarketFollowResp

interface IMarketFollowTabView:BaseView {
    fun followDataCallBack(resp: MarketFollowResp)
    fun remindMeSuccess()
    fun cancelRemindMeSuccess()
}

/*
 * Callbacks for the join list; only cancelling a reminder is reported here, not setting one.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.MarketJoinResp

interface IMarketJoinView:BaseView {
    fun joinListCallBack(resp: MarketJoinResp)
    fun cancelRemindMeSuccess()
}

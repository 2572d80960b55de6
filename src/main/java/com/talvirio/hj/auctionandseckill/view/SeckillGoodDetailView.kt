/*
 * Callbacks for a seckill item detail screen: the activity detail data and confirmations that a
 * reminder was set or cancelled.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.SeckillActivityDetailResp

interface SeckillGoodDetailView : BaseView {
    fun ongetSeckillDataSuccess(result: SeckillActivityDetailResp)
    fun remindMeSuccess()
    fun cancelRemindMeSuccess()
}

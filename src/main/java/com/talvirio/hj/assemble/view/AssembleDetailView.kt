/*
 * Declares the callbacks an assemble detail screen receives: one when joining succeeds, and two
 * that deliver group-buy detail data, one of them for the direct group-buy case.
 */
package com.talvirio.hj.assemble.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.assemble.data.resp.GroupbuyDetailResp
import com.talvirio.hj.auctionandseckill.data.resp.DirectSeckillResp

interface AssembleDetailView : BaseView {

    fun joinAssembleSuccess(result: DirectSeckillResp)

    fun onGetGroupBuyDetailDetailSuccess(result: GroupbuyDetailResp)

    fun onDirectGroupBuy(result: GroupbuyDetailResp)
}

/*
 * Lists the callbacks an auction detail screen receives: detail data, its deposit record, the last
 * offer price and a direct seckill result. It also gets plain confirmations for setting or
 * cancelling a reminder and for a placed offer.
 */
package com.talvirio.hj.auctionandseckill.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.auctionandseckill.data.resp.AuctionActivityDetailResp
import com.talvirio.hj.auctionandseckill.data.resp.DepositRecordResp
import com.talvirio.hj.auctionandseckill.data.resp.DirectSeckillResp
import com.talvirio.hj.auctionandseckill.data.resp.LastOfferPriceResp

interface AuctionDetailView : BaseView {
    fun ongetAuctionDetailSuccess(result: AuctionActivityDetailResp)
    fun getSecurityDepositRecordSuccess(result: DepositRecordResp)
    fun remindMeSuccess()
    fun cancelRemindMeSuccess()
    fun getLastOfferPriceSuccess(result:LastOfferPriceResp)
    fun offerPriceSuccess()
    fun directSeckillSuccess(result:DirectSeckillResp)
}

/*
 * Callbacks for an order confirmation screen covering confirm success or failure, group-buy and
 * flash-sale confirmations, coupon details, the user's phone, the voucher count and red-point
 * lookups.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.badge.data.resp.RedPointResp
import com.talvirio.hj.dining.data.resp.AssembleConfirmResq
import com.talvirio.hj.dining.data.resp.DirectSeckillConfirmResq
import com.talvirio.hj.dining.data.resp.OrderSetResp
import com.talvirio.hj.dining.data.resp.VoucherCountResp

interface IDiningCouponPay : BaseView {

    fun orderConfirmSuccess(orderSetResp: OrderSetResp)

    fun orderConfirmFailed()

    fun assembleSuccess(assembleConfirmResp: AssembleConfirmResq)

    fun showCouponName(couponName: String)

    fun showCouponPrice(price: Double)

    fun showUserPhone(userPhone: String)

    fun showMarketPrice(marketPrice: Double)

    fun getVoucherCount(voucherCountResp: VoucherCountResp)

    fun directSeckillSuccess(directSeckillConfirmResq: DirectSeckillConfirmResq)

    /**
     * Both red-point callbacks return the orderType passed in, so one screen can tell which order
     * kind a reply belongs to.
     */
    fun onFindRedPointError(orderType: Int)

    fun onFindRedPointSuccess(redPointResp: RedPointResp,orderType: Int)
}

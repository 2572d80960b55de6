/*
 * Callbacks that give a purchase-result screen the order name, the QR code source, the price, the
 * server time and the end time.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView

interface IDiningCouponBuySuccess : BaseView{

    fun showOrderName(sellSetName : String)

    fun showQRCode(couponId : String)

    fun showPrice(price:Double)

    fun getSystemTimeSuccess(time:Long)

    fun showTime(long: Long)

    fun showEndTime(time:String)
}

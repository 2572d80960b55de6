/*
 * Leaving out userId calls UserInfoUtils.userId() again on each construction.
 */
package com.talvirio.hj.serve.data.req

import com.talvirio.hj.shop.data.utils.UserInfoUtils

data class ShopOrderCancelReq(var orderId: String = "", var userId:Int = UserInfoUtils.userId())

/*
 * Seckill confirmation response; -1 defaults mark unset quantity and statuses, and only
 * orderStatus is reassignable.
 */
package com.talvirio.hj.dining.data.resp

data class DirectSeckillConfirmResq(
        val availableQuantity: Int = -1,//订单可使用份数
        val orderNo: String= "",//订单号
        var orderStatus: Int = -1,//订单状态
        val orderId: Int = 0,//订单id
        val examineStatus: Int = -1,//审核状态
        val createTime: Long = 0
)

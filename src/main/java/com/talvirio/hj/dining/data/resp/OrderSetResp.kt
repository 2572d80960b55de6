/*
 * Mutable order response; an unset orderStatus is -1, while ids and times default to 0.
 */
package com.talvirio.hj.dining.data.resp

data class OrderSetResp(
        var orderId: Int = 0,
        var createTime: Long = 0,
        var nowTime: Long = 0,
        var orderStatus: Int = -1
)

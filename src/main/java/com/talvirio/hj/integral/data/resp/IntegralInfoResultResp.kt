package com.talvirio.hj.integral.data.resp

/**
 * One points record; source tells where the points came from (11 sign-in ... 21 exchange).
 */
data class IntegralInfoResultResp(
        var source: Int = 0,
        var integralCount: Int = 0,
        var orderId: String? = null,
        var createTime: Long = 0
)

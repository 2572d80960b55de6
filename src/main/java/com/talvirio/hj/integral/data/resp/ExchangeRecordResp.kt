package com.talvirio.hj.integral.data.resp

/**
 * orderStatus: 1 usable, 2 used, 3 expired.
 */
data class ExchangeRecordResp(
        var integrationOrderId: Int = 0,
        var orderStatus: Int = 0,
        var goodName: String? = null,
        var exchangeTime: Long = 0,
        var validEndTime: Long = 0,
        var useAddress: String? = null,
        var exchangeIntegral: Int = 0
)

/*
 * Carries a points summary as four int counts, each 0 until set, plus a nullable list of
 * IntegralInfoResultResp records.
 */
package com.talvirio.hj.integral.data.resp

data class IntegralRecordResp(
        var integralTotalCount: Int = 0,
        var integralLeaveCount: Int = 0,
        var integralMonthCount: Int = 0,
        var integralMonthCostCount: Int = 0,
        var integralInfoResults: MutableList<IntegralInfoResultResp>? = null
)

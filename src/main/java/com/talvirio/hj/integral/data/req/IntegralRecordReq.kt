package com.talvirio.hj.integral.data.req

/**
 * One page of a month's ("yyyy-MM") points records; recordType 0 all, 1 income, 2 spending.
 */
data class IntegralRecordReq(val month: String, val pageNo: Int, val recordType: Int, val userId: Int)

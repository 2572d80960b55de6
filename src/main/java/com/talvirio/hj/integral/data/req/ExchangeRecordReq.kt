/*
 * Immutable request value holding a page number and a user id.
 */
package com.talvirio.hj.integral.data.req

data class ExchangeRecordReq(val pageNo: Int, val userId: Int)

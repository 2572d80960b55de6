/*
 * Holds user id and page number; pageSize falls back to ten when omitted.
 */
package com.talvirio.hj.mine.data.req

data class MyHistoricalAdviceReq(val userId: Int, val pageNo: Int, val pageSize: Int = 10) {
}

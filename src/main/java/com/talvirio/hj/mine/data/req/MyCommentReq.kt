/*
 * Holds user id and page number; pageSize defaults to ten when omitted.
 */
package com.talvirio.hj.mine.data.req

data class MyCommentReq(val userId: Int, val pageNo: Int, val pageSize: Int = 10) {
}

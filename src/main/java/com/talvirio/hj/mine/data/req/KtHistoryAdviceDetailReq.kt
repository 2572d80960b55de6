/*
 * Pairs an integer advice id with an integer isRead value, both read-only.
 */
package com.talvirio.hj.mine.data.req

data class KtHistoryAdviceDetailReq(val adviceId: Int, val isRead: Int)

package com.talvirio.hj.found.data.req

/**
 * A report of a reply; the reporter fields stay null for a guest.
 */
class ReportReq {
    var commentId: String? = null
    var replyId: Int = 0
    var commentUserId: Int = 0
    var userId: Int? = null
    var userName: String? = null
    var userPhone: String? = null
}

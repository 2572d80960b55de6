/*
 * Holds personal badge, point and unread counts, plus a service phone and a share link.
 */
package com.talvirio.hj.mine.data.resp

data class PersonalResp(
    val badgeCount: Int = 0,
    val integralCount: Int = 0,
    val unreadMessagesCount: Int = 0,
    val servicePhone: String = "",
    val shareUrl:String=""
)

/*
 * Immutable record of one picture: its own id, commentId and picUrl.
 */
package com.talvirio.hj.dining.data.resp

data class DiningLineCommentPic(
    val id: Int,
    val commentId: Int,
    val picUrl: String
)

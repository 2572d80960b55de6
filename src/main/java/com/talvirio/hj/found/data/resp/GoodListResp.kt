/*
 * Immutable record of a creation time, level text, userHead and userName.
 */
package com.talvirio.hj.found.data.resp

data class GoodListResp(
    val createTime: Long,
    val deliciousLevel: String,
    val userHead: Any,
    val userName: String
)

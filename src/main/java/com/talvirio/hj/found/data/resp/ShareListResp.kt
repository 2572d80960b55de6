/*
 * Carries one share-list entry as plain immutable values.
 */
package com.talvirio.hj.found.data.resp

data class ShareListResp(
    val createTime: Long,
    val deliciousLevel: String,
    val userHead: String,
    val userName: String
)

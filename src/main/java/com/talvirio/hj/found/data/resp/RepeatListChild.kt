/*
 * Reply record that stays fixed after construction except isZan and zanCount, which are var and
 * can be changed in place.
 */
package com.talvirio.hj.found.data.resp

data class RepeatListChild(
    val comment: String,
    val userName: String,
    val userHead: String,
    val commentId: Int,
    val createTime: Long,
    val id: Int,
    var isZan: Int,
    val parentId: Int,
    val userId: Int,
    var zanCount: Int
)

/*
 * Holds one dining category, whose name and creation time may be null.
 */
package com.talvirio.hj.dining.data.resp

data class DiningTypeResp(
    val id: Int,
    val categoryName: String?,
    val createTime: Long?,
)

/*
 * Request parameters for a paged query by user; page size defaults to 10.
 */
package com.talvirio.hj.welfare.data.req

data class NeedHelpReq(
    val pageNo: Int,
    val userId: Int,
    val pageSize: Int = 10
)

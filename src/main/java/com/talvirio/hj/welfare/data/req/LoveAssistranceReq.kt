/*
 * Paged query by applicant name, status, type and user id; pageSize defaults to 10.
 */
package com.talvirio.hj.welfare.data.req

data class LoveAssistranceReq(
    val applyName:String,
    val pageNo: Int,
    val status: Int,
    val type: Int,
    val userId: Int,
    val pageSize: Int = 10
)

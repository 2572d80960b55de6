/*
 * Paged request for one sell id and user, giving page number and page size.
 */
package com.talvirio.hj.dining.data.req

data class DiningEvaluateReq(
    val sellId: Int,
    val userId: Int,
    val pageNo: Int,
    val pageSize: Int
)

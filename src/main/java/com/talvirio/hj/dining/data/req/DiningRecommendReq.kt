/*
 * Holds a sell id with paging values that default to page 0 and 20 items per page.
 */
package com.talvirio.hj.dining.data.req

data class DiningRecommendReq(
    val sellId: Int,
    val pageNo: Int = 0,
    val pageSize: Int = 20
)

package com.talvirio.hj.integral.data.req

/**
 * One page of the points mall, in the order sortType names (1, 2 or 3).
 */
data class IntegralProductListReq(
        val sortType: Int,
        val pageNo: Int,
        val isRecommend: Int,
        val regionId: Int,
        val goodName: String?
)

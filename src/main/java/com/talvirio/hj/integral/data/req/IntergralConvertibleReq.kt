package com.talvirio.hj.integral.data.req

/**
 * Exchanges the user's points for one good.
 */
data class IntergralConvertibleReq(val userId: Int, val goodId: Int)

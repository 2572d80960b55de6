/*
 * Immutable request value holding the id of a single good.
 */
package com.talvirio.hj.integral.data.req

data class IntegralGoodDetailReq(val goodId: Int)

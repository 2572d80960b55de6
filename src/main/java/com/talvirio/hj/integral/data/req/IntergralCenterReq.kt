/*
 * Immutable request value holding a user id and a region id.
 */
package com.talvirio.hj.integral.data.req

data class IntergralCenterReq(val userId: Int, val regionId: Int)

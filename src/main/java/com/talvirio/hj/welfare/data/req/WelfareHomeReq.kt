/*
 * Carries only the user id, which stays mutable after construction.
 */
package com.talvirio.hj.welfare.data.req

data class WelfareHomeReq(
     var userId: Int
)

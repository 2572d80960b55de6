/*
 * Carries only a required sell id, with no paging fields, unlike the other sell requests.
 */
package com.talvirio.hj.dining.data.req

data class DiningSetsReq(
    val sellId: Int
)

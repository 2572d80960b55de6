/*
 * Holds only a security deposit id, a String defaulting to empty.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class BailResp(
    val securityDepositId: String = ""
)

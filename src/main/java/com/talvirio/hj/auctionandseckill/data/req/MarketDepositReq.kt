/*
 * Request data holding only the identifier of one security deposit, as a string.
 */
package com.talvirio.hj.auctionandseckill.data.req

data class MarketDepositReq(val securityDepositId: String)

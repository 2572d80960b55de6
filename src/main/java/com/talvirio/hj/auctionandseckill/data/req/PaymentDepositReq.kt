/*
 * Request data pairing a payment method string with a security deposit identifier.
 */
package com.talvirio.hj.auctionandseckill.data.req

data class PaymentDepositReq(val paymentMethod: String, val securityDepositId: String)

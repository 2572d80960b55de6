/*
 * Order request for one sell set with user details, a voucher id and the voucher price as a
 * string.
 */
package com.talvirio.hj.dining.data.req

data class DiningOrderSetReq(
    val sellSetId: Int,
    val userId: Int,
    val userName: String,
    val userPhone: String,
    val userVoucherId: Int,
    val voucherPrice: String
)

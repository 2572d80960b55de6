package com.talvirio.hj.dining.data.req

/**
 * <pre>
 *     desc: 直接秒杀请求体
</pre> */

data class DirectSeckillConfirmReq(
    val auctionId: Int,
    val userId: Int,
    val userVoucherId: Int,
    val voucherPrice: String
)

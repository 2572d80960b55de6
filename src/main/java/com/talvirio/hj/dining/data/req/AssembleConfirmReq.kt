package com.talvirio.hj.dining.data.req

//参团/开团/支付/参团/开团
data class AssembleConfirmReq(
    val userId: Int,
    val userPhone: String,
    val groupbuyId: Int,
    val orderPrice: String,
    val actualPrice: String,
    val userVoucherId: Int,
    val voucherPrice: String,
    val refererId:Int,//开团id
    val sellSetNo: Int = 1
)

package com.talvirio.hj.dining.data.req

/**
 * No defaults here: all three ids must be given when constructed.
 */
data class VoucherCountReq(
    val sellInfoId: Int,                    //商家信息id-- 必填
    val useType: Int,                       //使用种类-- 必填
    val userId: Int                         //用户Id-- 必填

)

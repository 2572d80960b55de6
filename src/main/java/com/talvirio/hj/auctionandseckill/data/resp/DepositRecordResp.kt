package com.talvirio.hj.auctionandseckill.data.resp

data class DepositRecordResp(
    var securityDepositPrice: Double = 0.0,
    var securityDepositFlag: Int = 0, // 是否设置了保证金， 如果>0 设置保证金
    var hasUnusedSecurityDeposit: Int = -1 // 是否有保证金需要支付, 大于0有保证金不需要设置
)

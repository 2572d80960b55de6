/*
 * Describes a sale set tied to an auction by auctionId, with prices, quantity, start and end times
 * and use rules. Every field is a defaulted var, so an empty instance can be built and filled
 * later.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class AuctionSet(
    // 拍卖id
    var auctionId: Int = 0,
    var createTime: Long = 0,
    // 节假日可用
    var holidayUseable: Int = 0,
    var id: Int = 0,
    // 数量
    var quantity: Int = 0,
    var remark: String = "",
    var sellSetEndTime: Long = 0,
    var sellSetId: Int = 0,
    var sellSetMarketPrice: Double = 0.0,
    var sellSetName: String = "",
    var sellSetPrice: Double = 0.0,
    var sellSetStartTime: Long = 0,
    var sellSetType: String = "",
    var sellSetUseTime: String = "",
    var shareDiscount: Int = 0,
    var uselessDays: String = "",
    var sellName: String = ""
)

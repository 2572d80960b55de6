/*
 * One auction bid; fields default to zero or empty, and only isHighestPrice is mutable.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class AuctionBid(
    val auctionId: Int = 0,
    val bidType: Int = 0,
    val createTime: Long = 0,
    val id: Int = 0,
    val price: Double = 0.0,
    val userId: Int = 0,
    val userName: String = "",
    var isHighestPrice: Int = 0
)

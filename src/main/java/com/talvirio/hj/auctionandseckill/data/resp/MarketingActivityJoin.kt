/*
 * Holds one marketing activity record as an immutable data class, mixing activity timing,
 * quantities, pricing and seller fields; equality and copy come from the data class.
 */
package com.talvirio.hj.auctionandseckill.data.resp

/**
 * Only isSale has a default, the string "0"; currentPrice is a String while the other prices are
 * Double.
 */
data class MarketingActivityJoin(
    val activityName: String,
    val activityQuantity: Int,
    val activityStatus: Int,
    val activityType: Int,
    val beginTime: Long,
    val createTime: Long,
    val currentPrice: String,
    val description: String,
    val endTime: Long,
    val id: Int,
    val imageOne: String,
    val orderId: String,
    val originalPrice: Double,
    val payStatus: Int,
    val seckillCount: Int,
    val seckillPrice: Double,
    val sellImgUrlOne: String,
    val sellName: String,
    val isSale:String="0",
    val startingPrice: Double,
    val validityTime: Long
)

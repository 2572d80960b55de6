/*
 * Holds the full detail of an auction or seckill activity as plain response data, with nested
 * bids, set dishes and an AuctionSet. Lists and the AuctionSet default to null and text to empty
 * strings, so readers must check them for null rather than for emptiness.
 */
package com.talvirio.hj.auctionandseckill.data.resp

import com.talvirio.hj.dining.data.resp.DiningSetDishItem

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 * Omitted numbers become zero, except isRemind, which defaults to 2.
 */
data class AuctionActivityDetailResp(
    val activityName: String = "",
    val activityQuantity: Int = 0,
    val activityType: Int = 0,
    val activityUrl: List<String>? = null,
    val auctionBidList: List<AuctionBid>? = null,
    val auctionSetDishList: List<DiningSetDishItem>? = null,
    val beginTime: Long = 0,
    val createTime: Long = 0,
    val description: String = "",
    val duration: Int = 0,
    val endTime: Long = 0,
    val currentTime: Long = 0,
    val examineStatus: Int = 0,
    val id: Int = 0,
    val imageFive: String = "",
    val imageFour: String = "",
    val imageOne: String = "",
    val imageThree: String = "",
    val imageTwo: String = "",
    val increaseExtent: Double = 0.0,
    val isRemind: Int = 2,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val originalPrice: Double = 0.0,
    val releaseStatus: Int = 0,
    val saleQuantity: Int = 0,
    val seckillCount: Int = 0,
    val seckillPrice: Double = 0.0,
    val sellCall: String = "",
    val sellId: Int = 0,
    val sellPhone: String = "",
    val sellName: String = "",
    val sellAddress: String = "",
    val sequence: Int = 0,
    val shelfStatus: Int = 0,
    val startingPrice: Double = 0.0,
    val updateTime: Long = 0,
    val useType: Int = 0,
    val auctionSet: AuctionSet? = null
)

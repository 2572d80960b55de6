/*
 * Holds one activity record as immutable data with no logic.
 */
package com.talvirio.hj.auctionandseckill.data.resp

/**
 * Only isSale has a default, "0"; currentPrice and startingPrice are Strings, the other prices
 * Doubles.
 */
data class Activity(
    val activityName: String,
    val activityQuantity: Int,
    val description: String,
    val endTime: Long,
    val beginTime: Long,
    val id: Int,
    val imageOne: String,
    val isRemind: Int,
    val originalPrice: Double,
    val seckillCount: Int,
    val seckillPrice: Double,
    val sellImgUrlOne: String,
    val currentPrice: String,
    val startingPrice: String,
    val isSale: String = "0",
    val sellName: String
)

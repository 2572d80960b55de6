/*
 * Holds an activity record like Activity, plus an activityType field.
 */
package com.talvirio.hj.auctionandseckill.data.resp

/**
 * Here startingPrice is a Double, unlike Activity, while currentPrice stays a String; isSale again
 * defaults to "0".
 */
data class ActivityX(
    val activityName: String,
    val activityQuantity: Int,
    val activityType: Int ,
    val beginTime: Long,
    val currentPrice: String,
    val description: String,
    val endTime: Long,
    val id: Int,
    val imageOne: String,
    val originalPrice: Double,
    val seckillCount: Int,
    val seckillPrice: Double,
    val sellImgUrlOne: String,
    val sellName: String,
    val isSale: String = "0",
    val startingPrice: Double,
    val isRemind: Int
)

/*
 * Holds one seckill activity's details as returned by the server; every field has a default, so a
 * missing value reads as zero, an empty string or a null list.
 */
package com.talvirio.hj.auctionandseckill.data.resp

data class SeckillActivityDetailResp(
    val id: Int = 0,
    val activityUrl: List<String>? = null,
    val seckillPrice: Double = 0.0,
    val beginTime: Long = 0L,
    val seckillCount: Int = 0,
    val activityQuantity: Int = 0,
    val activityName: String="",
    val seckillDishList: List<DtoDishItem>? = null,
    val description: String = "",
    val isRemind: Int = 0,
    val endTime: Long = 0L,
    val sellId: Int = 0,
    val currentTime: Long = 0L,
    val examineStatus: Int = 0,
    val originalPrice: Double = 0.0,
)

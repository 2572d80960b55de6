/*
 * Holds one set-meal order: the set, its seller, prices, validity times and order identifiers,
 * with its dishes kept as a mutable list of DiningSetDishItem.
 */
package com.talvirio.hj.dining.data.resp

/**
 * Every property has a default, so an instance can be built with no arguments; only payType is
 * val, fixed once constructed.
 */
data class DiningOrderSetDetail(
    var createTime: Long = 0L,
    var remark: String = "",
    var shareDiscount: Int = 0,
    var holidayUseable: Int = 0,
    var sellSetPrice: Double = 0.0,
    var uselessDays: String = "",
    var sellId: Int = 0,
    var id: Int = 0,
    var sellSetId: Int = 0,
    var sellSetDishes: MutableList<DiningSetDishItem> = mutableListOf(),
    var sellSetStartTime: Long = 0L,
    var sellSetType: String = "",
    var sellSetEndTime: Long = 0L,
    var sellSetName: String = "",
    var sellSetUseTime: String = "",
    var sellName: String = "",
    var sellSetMarketPrice: Double = 0.0,
    var textCode: String = "",
    var orderNo: String = "",
    var orderId: Int = 0,
    var orderTime: Long = 0L,
    val payType: String= "", //支付方式
)

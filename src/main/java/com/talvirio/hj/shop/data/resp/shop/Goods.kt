/*
 * Holds one goods record's fields as a data class, so instances compare by value and get generated
 * copy, toString and destructuring.
 */
package com.talvirio.hj.shop.data.resp.shop

/**
 * Only conditionInfo and goodsImgUrlOne are var, so they alone can change after construction;
 * changing either also changes equals and hashCode for an instance already stored in a hash-based
 * set or map.
 */
data class Goods(
        val examineStatus: String,
        val goodsCategory: String,
        val goodsCount: Int,
        val goodsId: Int,
        val goodsMarketPrice: Double,
        val goodsName: String,
        val goodsNowNumber: Int,
        val goodsSellPrice: Double,
        val goodsStatus: String,
        val hasSpec: Int,
        val homeSequence: Int,
        val isDelete: Int,
        val salesCount: Int,
        val sellId: Int,
        val specIds: String,
        val status: Int,
        var conditionInfo:String,
        var goodsImgUrlOne:String,
        val totalGoodsMarketPrice: Double,
        val totalPrice: Double,
        val goodsWeight:String
)

package com.talvirio.hj.dining.data.entity

/**
 *描述:分类实体
 */
data class ShopType(val id : Int, val categoryName : String) {
}

package com.talvirio.hj.dining.data.entity

/**
 *分类
 */
data class DiningSort(val typeName : String, val sortType : Int) {
}

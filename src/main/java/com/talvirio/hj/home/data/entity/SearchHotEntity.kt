package com.talvirio.hj.home.data.entity

/**
 * 数据实体
 */
data class SearchHotEntity (
        val jumpLink : String ,
        val jumpType : Int , //跳转类型
        val keyword : String
)

package com.talvirio.hj.dining.data.entity

/**
 *描述:标签排名_菜品分类
 */
class TagRankFoodType

package com.talvirio.hj.dining.data.resp

import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity

import java.util.ArrayList

/**
 * @Description 推荐列表
 */
@Deprecated("接口改动，类废弃")
data class DiningRecommendDishesResp (
    var checkDishsId: ArrayList<String> = arrayListOf(),
    var tbShopDishesList: ArrayList<DiningRecommendDishEntity> = arrayListOf(),
)

package com.talvirio.hj.dining.data.resp

/**
 * description:商铺详情页的数据resp
 */
data class DiningSellInfoResp(
	var sellInfo: DiningSellInfo? = null,//商铺信息
	var sellSets: MutableList<DiningSetInfoDetailResp> = ArrayList(),//产品套餐列表
	var shopDishes: MutableList<DiningShopDishes> = ArrayList(),//商铺热销菜品列表
	var underLineComments: MutableList<DiningLineComment> = ArrayList(),//线下评论列表
	var otherCount: Int? = null,//其他评论数量
	var sellRank: DiningSellRank? = null,//商铺排名信息
	var picCount: Int = 0,//图片数量
    var videoCount: Int = 0,//视频数量
	var focused: Int = 0,//是否被关注过(0:否;1:是)
	var logo: String = ""//商铺logo
)

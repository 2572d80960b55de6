package com.talvirio.hj.dining.data.resp

/**
 * description:商铺排名以及分类信息
 */
data class DiningSellRank(
	var id: Int,//商铺id
	var sellId: Int,//商铺的店铺id
	var categoryId: Int,//分类id
	var areaId: Int,//区域ID
	var sellRank: Int,//排名
	var categoryName: String//分类名称

)

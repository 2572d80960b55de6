package com.talvirio.hj.dining.data.resp

/**
 * The terms a ranking can be filtered by: its categories and its regions.
 */
class RankTermReq(
    val categories: List<RankTermReq_CategoriesBean>? = null,
    val regions: List<RankTermReq_RegionsBean>? = null,
)

class RankTermReq_CategoriesBean(val id: Int = 0, val categoryName: String? = null)

class RankTermReq_RegionsBean(val id: Int = 0, val regionName: String? = null)

package com.talvirio.hj.dining.data.req

/**
 * <pre>
 *     desc: 排行榜
</pre> */

class RankingListReq(
    val userId: Int,
    val categoryId: Int,
    val areaId: Int,
    val pageNo: Int,
    val pageSize: Int,
    val lat: String,
    val lng: String,
    val regionId: String
)

package com.talvirio.hj.dining.data.resp

/**
 * One shop of a tag ranking. focused 1 = collected by the user, focus = collect count.
 */
class RankListReq(
    var sellId: Int = 0,
    var sellName: String? = null,
    var sellPic: String? = null,
    var sellGrade: Double = 0.0,
    var perCapita: Double = 0.0,
    var distance: Double = 0.0,
    var categoryName: String? = null,
    var areaName: String? = null,
    var hereLabel: String? = null,
    var focused: Int = 0,
    var focus: Int = 0,
)

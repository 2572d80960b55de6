/*
 * A user result record holding userName, userHead, score, type and createTime, each with a
 * default.
 */
package com.talvirio.hj.welfare.data.bean

data class UsrePublicGoodResultsBean(
        var id: Int=0,
        var userName: String? = null,
        var userHead: String? = null,
        var score: Int=0,
        var type: Int=0,
        var createTime: Long =0)

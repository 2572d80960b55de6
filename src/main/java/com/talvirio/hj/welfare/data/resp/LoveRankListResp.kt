/*
 * Pairs the user's love score with the ranking, and both fields have defaults.
 */
package com.talvirio.hj.welfare.data.resp

import java.util.ArrayList

data class LoveRankListResp(
    /**
     * 当前用户爱心值
     */
    val currentUserScore: Int = 0,
    /**
     * 爱心值排行榜
     */
    val userResults: ArrayList<LoveScoreRankResp>?= null
)

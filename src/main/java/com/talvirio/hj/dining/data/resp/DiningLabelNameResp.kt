package com.talvirio.hj.dining.data.resp

/**
 * Names of the two tabs of the in-restaurant screen.
 */
data class DiningLabelNameResp(
    val whatLabelName: String = "",
    val whoLabelName: String = "",
)

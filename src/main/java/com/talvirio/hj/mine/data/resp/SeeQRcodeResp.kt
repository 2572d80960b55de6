/*
 * Holds a goods name, a text code and a validity end time, defaulting to empty or zero.
 */
package com.talvirio.hj.mine.data.resp

data class SeeQRcodeResp(
    val goodName: String = "",
    val textCode: String = "",
    val validEndTime: Long = 0
)

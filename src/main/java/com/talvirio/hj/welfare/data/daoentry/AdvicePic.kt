package com.talvirio.hj.welfare.data.daoentry

/**
 * 提示图片
 */
data class AdvicePic(
    val advicepic: String = ""
)

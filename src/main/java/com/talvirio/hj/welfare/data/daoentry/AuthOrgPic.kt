package com.talvirio.hj.welfare.data.daoentry

/**
 * 机构图片
 */
data class AuthOrgPic(
    var authorgpic: String = ""
)

/*
 * Holds the entries of a welfare organization form and checks them for completeness. The check
 * also sets tipsText as a side effect.
 */
package com.talvirio.hj.welfare.data.daoentry

import android.text.TextUtils

/**
 * 福利机构
 */
data class AuthOrgInfo(
    var authOrgPicList: MutableList<AuthOrgPic>,

    var authorgdeclare: String = "",

    var authorgname: String = "",

    var authorguseraddress: String = "",

    var authorgusername: String = "",

    var authorguserphone: String = "",

    var tipsText: String = ""
) {
    /** 检测填写时候完整 */
    fun dataIsComplete(): Boolean {
        // The length check sets only the hint and does not affect the result, so a 10-character
        // phone shows the hint yet can still pass.
        tipsText = if (authorguserphone.length in 11..18) {
            ""
        } else {
            "电话填写有误"
        }
        // Returns true only when at least one picture exists and every text field is non-empty.
        return authOrgPicList.isNotEmpty()
                .and(!TextUtils.isEmpty(authorgdeclare))
                .and(!TextUtils.isEmpty(authorgname))
                .and(!TextUtils.isEmpty(authorguseraddress))
                .and(!TextUtils.isEmpty(authorgusername))
                .and(!TextUtils.isEmpty(authorguserphone))
    }
}

/*
 * Holds the fields of a user-and-organization authentication form with its pictures, and checks
 * them in dataIsComplete. That method resets tipsText and then sets at most one message, so
 * callers should read tipsText only after calling it.
 */
package com.talvirio.hj.welfare.data.daoentry

import android.text.TextUtils
import com.alvilia.library.utils.StrUtils

data class AuthUserInfo(
    var authUserPicList: MutableList<AuthUserPic>,
    var authidcart: String = "",
    var authidcartbehind: String = "",
    var authidcartfront: String = "",
    var authorgaddress: String = "",
    var authorgdeclare: String = "",
    var authorgjob: String = "",
    var authorgname: String = "",
    var authorgphone: String = "",
    var authusername: String = "",
    var authuserphone: String = "",
    var tipsText: String = ""
) {

    // Puts a phone or ID card error message into tipsText; returns true when every required field is filled
    fun dataIsComplete(): Boolean {
        tipsText = ""
        // The checks are nested, so only the first failure is reported: a 10-character company
        // phone sets its message and skips the other checks.
        if (authorgphone.length in 11..18) {
            if (authuserphone.length in 11..18) {
                // An empty ID number passes this check; the emptiness test below catches it
                // instead.
                if (!TextUtils.isEmpty(authidcart) && !StrUtils.checkIDCard(authidcart)) tipsText =
                    "身份证号码填写有误"
            } else tipsText = "电话填写有误"
        } else tipsText = "公司电话填写有误"


        // Format errors found above don't affect this result.
        return !(authUserPicList.isEmpty() ||
                TextUtils.isEmpty(authidcart) ||
                TextUtils.isEmpty(authidcartbehind) ||
                TextUtils.isEmpty(authidcartfront) ||
                TextUtils.isEmpty(authorgaddress) ||
                TextUtils.isEmpty(authorgdeclare) ||
                TextUtils.isEmpty(authorgjob) ||
                TextUtils.isEmpty(authorgname) ||
                TextUtils.isEmpty(authorgphone) ||
                TextUtils.isEmpty(authusername) ||
                TextUtils.isEmpty(authuserphone)
                )
    }
}

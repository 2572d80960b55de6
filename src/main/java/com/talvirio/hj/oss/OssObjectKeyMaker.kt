/*
 * Builds the object key for an uploaded appraisal image by hashing the user id and current time.
 */
package com.talvirio.hj.oss

import com.alvilia.library.utils.MD5Utils
import com.talvirio.hj.shop.data.utils.UserInfoUtils

object OssObjectKeyMaker {

    @JvmStatic
    fun makeWeiboPicKey(): String {
        val userId = UserInfoUtils.userId()
        // A missing user id becomes 0, so keys then vary only by the millisecond timestamp.
        val userIdOrZero = userId ?: 0
        return "AppraiseSourceImages/${MD5Utils.md5("${userIdOrZero}${System.currentTimeMillis()}")}.jpg"
    }
}

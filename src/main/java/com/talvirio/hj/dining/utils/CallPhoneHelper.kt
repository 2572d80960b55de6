/*
 * Opens the system dialer with the given number filled in, or shows a toast instead when the
 * number is empty or no activity can start.
 */
package com.talvirio.hj.dining.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.R

object CallPhoneHelper {
    fun call(context: Context, sellPhone: String) {
        if (EmptyUtils.isEmpty(sellPhone)) {
            ToastUtil.showToast(context, context.getString(R.string.shop_info_phonenum_empty))
            return
        }
        val intent = Intent().apply {
            action = Intent.ACTION_DIAL
            data = Uri.parse("tel:${sellPhone}")
        }
        // startActivity can throw, for example when no app handles the tel: intent, so a toast is
        // shown instead of a crash.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.showToast(context, "发生异常")
        }
    }
}

/*
 * Shows a short centered toast from the toast_tips_clock layout with the given tip text, using the
 * application context from BaseApplication so no Activity is needed.
 */
package com.talvirio.hj.utils

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.alvilia.library.base.BaseApplication
import com.talvirio.hj.R

/**
 * Lottie动画
 */
class LottieAnimUtils {
    companion object {
        fun showToast(tips:String="提醒成功"){
            val context = BaseApplication.getInstance().context
            val toast = Toast(context)
            val view = LayoutInflater.from(context).inflate(R.layout.toast_tips_clock, null)
            val animView = view.findViewById<LottieAnimationView>(R.id.toast_animview)
            val txtmsg = view.findViewById<TextView>(R.id.txt_msg)
            txtmsg.text = tips
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(view)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()

            // 动画播放完毕后关闭提示
            animView.addAnimatorUpdateListener({
                Log.e("Lottie", "" + it.animatedFraction)
                if (it.animatedFraction== 1.0f){
                    toast.cancel()
                }
            })
        }

    }
}

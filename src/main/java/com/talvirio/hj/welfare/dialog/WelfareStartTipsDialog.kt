/*
 * Shows a centered, fixed-width dialog whose body is a scrollable text view plus a WebView that
 * loads a fixed protocol page. The layout is inflated once, during construction, and handed to
 * setContentView in onCreate. The cancel button dismisses the dialog and then runs the optional
 * callback. The confirm button only dismisses. The third link opens a ModelActivity page. Back
 * presses and outside touches are disabled, so the buttons are the only way to close it.
 */
package com.talvirio.hj.welfare.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.talvirio.hj.R
import com.talvirio.hj.utils.WebUtils
import com.talvirio.hj.welfare.activity.ModelActivity

class WelfareStartTipsDialog(context: Context) : Dialog(context, R.style.MessageDialogStyle) {

    /**
     * Lazy, but first read in init, so inflation happens in the constructor; onCreate reuses this
     * same view.
     */
    val dialogView: View by lazy {
        View.inflate(this.context, R.layout.dialog_welfare_tips, null)
    }

    var mContext: Context? = null


    /**
     * Stays null unless set; only the cancel button invokes it, via a safe call.
     */
    var dialogCallback: onDialogClickCallBack? = null

    interface onDialogClickCallBack {
        fun onDialogClick()
    }

    fun setonDialogClickCallBack(dialogCallback: onDialogClickCallBack) {
        this.dialogCallback = dialogCallback
    }

    init {
        Dialog(context, R.style.MessageDialogStyle)
        mContext = context
        val tvBody: TextView = dialogView.findViewById(R.id.dialog_welfare_body)
        val tvCancel: TextView = dialogView.findViewById(R.id.dialog_welfare_cancel)
        val tvDetermine: TextView = dialogView.findViewById(R.id.dialog_welfare_ok)
        val tvSeeHide: TextView = dialogView.findViewById(R.id.dialog_see_hide)
        val webView = dialogView.findViewById<WebView>(R.id.dialog_webview)
        tvBody.movementMethod = ScrollingMovementMethod.getInstance()

        WebUtils.initWebviewSettings(webView, context)

        webView.loadUrl("https://h5.example/lifeplus_active/#/needHelpProtocol")
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dialogCallback?.onDialogClick()
            }
        })
        tvDetermine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        tvSeeHide.setOnClickListener { ModelActivity.gotoPage(context, "隐私政策", "needHelpPolicy") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.setGravity(Gravity.CENTER)
        setContentView(dialogView)

        val params = window!!.attributes
        // For example, at density 3.0, dip2px gives 305 × 3.0 + 0.5 = 915.5, truncated to 915 px.
        params.width = dip2px(context, 305f)
        window!!.attributes = params

        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds positive values to the nearest pixel; 305 dp at density
        // 2.75 is 838.75 + 0.5 = 839.25, giving 839.
        return (dpValue * scale + 0.5f).toInt()
    }
}

/*
 * Shows a cancelable sheet docked to the bottom of the screen with a report option and a cancel
 * option, and forwards a report tap to a callback the caller supplies. Callers go through the
 * companion show, which builds the fragment, stores the listener in a plain property and shows it
 * under a fixed tag. The base class pulls the layout and presenter from the overridden hooks.
 * Clicks are wired in initView, and the window is restyled later in onActivityCreated, once the
 * dialog exists.
 */
package com.talvirio.hj.dining.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvilia.library.base.BaseDialogFragment
import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.R
import com.talvirio.hj.dining.presenter.ReportShopBottomPresenter
import com.talvirio.hj.dining.view.IReportShopBottom

class ReportShopBottomDialog : BaseDialogFragment<IReportShopBottom, ReportShopBottomPresenter>(), IReportShopBottom {

    /**
     * Kept in a plain field rather than in the arguments bundle, so after the system recreates the
     * fragment this is null and the report button does nothing.
     */
    var onReportClickListener: OnReportClickListener? = null

    companion object {
        fun newInstance(): ReportShopBottomDialog {
            val args = Bundle()
            val fragment = ReportShopBottomDialog()
            fragment.arguments = args
            return fragment
        }

        fun show(activity: FragmentActivity, onReportClickListener:OnReportClickListener) {
            val fragment = newInstance()
            fragment.onReportClickListener = onReportClickListener
            // The fixed tag lets the fragment manager look the sheet up later.
            fragment.show(activity.supportFragmentManager, "specification")
        }
    }

    override fun createPresenter(): ReportShopBottomPresenter? {
        return createShopPresenter()
    }

    protected fun createShopPresenter(): ReportShopBottomPresenter {
        return ReportShopBottomPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.dining_dialog_report_shop
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in initView because the dialog's window must already exist; the
        // non-null assertion throws if the fragment has no dialog.
        resetWindow()
    }

    // Transparent background, docked to the bottom at full width
    private fun resetWindow() {
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    private fun initView() {
        isCancelable = true
    }

    private fun initListener() {
        view!!.findViewById<TextView>(R.id.tv_report).setOnClickListener {
            // With no listener the handler returns before dismiss, so the sheet stays open.
            onReportClickListener?:return@setOnClickListener
            onReportClickListener!!.reportClick()
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    interface OnReportClickListener {
        fun reportClick()
    }
}

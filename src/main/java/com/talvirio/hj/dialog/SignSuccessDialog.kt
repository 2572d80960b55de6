/*
 * Shows a centred dialog with a transparent background and a single line stating how many points
 * were earned. The caller sets the count with setData before showing the dialog; initUIView
 * formats it into str_earn_points when the view is created. resetWindow styles the window once the
 * activity exists. No presenter is created.
 */
package com.talvirio.hj.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvilia.library.base.BaseDialogFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.ResUtils
import com.talvirio.hj.R

/**
 * 功能: 签到成功
 */
class SignSuccessDialog : BaseDialogFragment<BaseView, BasePresenter<BaseView>>() {

  /**
   * Defaults to 0 if setData is not called before the view is created.
   */
  private  var integralCount: Int = 0

  override fun createPresenter(): BasePresenter<BaseView>? {
    return null
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_sign_success
  }


  fun setData(integralCount: Int) {
    this.integralCount = integralCount
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (view != null) {
      initUIView(view)
    }
  }

  private fun initUIView(view: View) {
    val tvSignCount = view.findViewById(R.id.tv_sign_count) as TextView
    // The count is formatted into the str_earn_points resource using the host activity as the
    // context.
    tvSignCount.text = ResUtils.getString(activity, R.string.str_earn_points, integralCount)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    resetWindow()
  }

  /**
   * Unlike the two home dialogs, this one leaves cancel-on-outside-touch unchanged.
   */
  private fun resetWindow() {
    val dialog = getDialog()
    val window = dialog.window
    if (window != null) {
      window.setBackgroundDrawable(ColorDrawable(0))
      val layoutParams = window.attributes
      layoutParams.gravity = Gravity.CENTER
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      window.attributes = layoutParams
    }
  }
}

/*
 * Shows a centred result dialog in one of two modes, chosen by whether an integralConvertible
 * argument is present. Without it, as when HomeSignDialog calls setData with a point count, the
 * dialog shows the earned-points text with close and view buttons; the view button opens
 * SignActivity. With a non-empty argument, supplied through showIntegralConvertibleDialog, it
 * switches to the convertible-success title and text and shows back and card-bag buttons; the
 * card-bag button opens IntegralExchangeActivity. The mode is read from the arguments in
 * onViewCreated, before the views are filled. No presenter is created.
 */
package com.talvirio.hj.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvilia.library.base.BaseDialogFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.utils.ResUtils
import com.talvirio.hj.R
import com.talvirio.hj.integral.activity.IntegralExchangeActivity
import com.talvirio.hj.mine.activity.SignActivity

/**
 * 功能: 首页签到成功
 */
class HomeSignSuccessDialog : BaseDialogFragment<BaseView, BasePresenter<BaseView>>() {

  /**
   * Read from the fragment arguments; null or empty selects the earned-points mode.
   */
  private  var integralConvertible: String? = null
  /**
   * Used only in the earned-points mode; it stays 0 if setData was never called.
   */
  private  var integralCount: Int = 0

  override fun createPresenter(): BasePresenter<BaseView>? {
    return null
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_home_sign_success
  }

  fun setData(integralCount: Int) {
    this.integralCount = integralCount
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initArgument()
    if (view != null) {
      initUIView(view)
    }
  }

  private fun initUIView(view: View) {
    val tvTitle = view.findViewById(R.id.tv_title) as TextView
    val tvSignCount = view.findViewById(R.id.tv_sign_count) as TextView
    val ivClose = view.findViewById(R.id.iv_close) as ImageView
    val tvSee = view.findViewById(R.id.tv_see) as TextView
    val tvBack = view.findViewById(R.id.tv_back) as TextView
    val tvCardBag = view.findViewById(R.id.tv_card_bag) as TextView
    // If integralConvertible is null or empty, the text is formatted with integralCount. Any other
    // string gives the convertible layout, which hides close and view and shows back and card bag.
    if (TextUtils.isEmpty(integralConvertible)) {
      tvSignCount.text = ResUtils.getString(context, R.string.str_earn_points, integralCount)
    } else {
      tvSignCount.text = ResUtils.getString(context, R.string.str_convertible_good_to_card_case)
      tvTitle.text = ResUtils.getString(context, R.string.str_convertible_success)
      tvBack.visibility= View.VISIBLE
      tvCardBag.visibility= View.VISIBLE
      tvSee.visibility= View.GONE
      ivClose.visibility= View.GONE
    }
    ivClose.setOnClickListener {
      dismiss()
    }
    tvBack.setOnClickListener {
      dismiss()
    }
    // Dismisses first, then opens SignActivity from the host activity.
    tvSee.setOnClickListener {
      dismiss()
      SignActivity.goToPageByCategory(mActivity)
    }
    tvCardBag.setOnClickListener {
      dismiss()
      IntegralExchangeActivity.goToPage(context!!)
    }
  }

  /**
   * Only the integralConvertible key is read; its value is never displayed, and only whether it is
   * present changes the layout.
   */
  private fun initArgument() {
    if (arguments != null) {
      val bundle = arguments
      integralConvertible = bundle?.getString(INTEGRALCONVERTIBLE)
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    resetWindow()
  }

  /**
   * Makes the background transparent, centres the dialog and sizes it to its content; touching
   * outside does not cancel it.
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
    getDialog().setCanceledOnTouchOutside(false)
  }

  companion object {
    private val INTEGRALCONVERTIBLE = "integralConvertible"
    private var activity: FragmentActivity? = null
    /**
     * Puts the value into the arguments bundle and shows the dialog on the given activity under
     * the tag "homeSignSuccessDialog". setData is not called, so integralCount stays 0, which this
     * mode does not display.
     */
    fun showIntegralConvertibleDialog(activity: FragmentActivity, integralConvertible: String) {
      val homeSignSuccessDialog = HomeSignSuccessDialog.newInstance()
      val bundle = Bundle()
      bundle.putString(INTEGRALCONVERTIBLE, integralConvertible)
      homeSignSuccessDialog.arguments = bundle
      homeSignSuccessDialog.show(activity.supportFragmentManager, "homeSignSuccessDialog")
    }

    /**
     * Starts with an empty arguments bundle, which showIntegralConvertibleDialog then replaces.
     */
    private fun newInstance() = HomeSignSuccessDialog().apply {
      arguments = Bundle()
    }
  }
}

/*
 * Shows the home-page sign-in prompt as a centred dialog sized to its content, with two messages
 * supplied by the caller. The caller must call setData before the view is built, because
 * initUIView reads both texts only once, in onViewCreated. Tapping the sign button dismisses the
 * dialog and posts the current user's id through the repository. A successful response string is
 * parsed as an integer and passed to a HomeSignSuccessDialog shown on the host activity. Window
 * styling is applied in onActivityCreated, once the dialog's window exists.
 */
package com.talvirio.hj.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alvilia.library.base.BaseDialogFragment
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.base.BaseView
import com.alvilia.library.http.DialogHttpResultObserver
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.mine.presenter.SignPresenter
import com.talvirio.hj.mine.view.SignView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 功能: 首页签到
 */
class HomeSignDialog : BaseDialogFragment<SignView, SignPresenter>() {

  /**
   * Text for the continuous-count view; it is empty until setData runs and is read only when the
   * view is created, so later changes are not shown.
   */
  private var upperMessage:String = ""
  private var lowerMessage:String = ""

  override fun createPresenter(): SignPresenter {
    return createSignPresenter()
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_sign
  }

  protected fun createSignPresenter(): SignPresenter {
    return SignPresenter()
  }

  /**
   * Call this before show(); the values reach the screen only through initUIView.
   */
  fun setData(upperMessage:String,lowerMessage:String){
    this.upperMessage=upperMessage
    this.lowerMessage=lowerMessage
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if(view!=null){
      initUIView(view)
    }
  }

  private fun initUIView(view: View){
    val tvContinuousCount = view.findViewById(R.id.tv_continuous_count) as TextView
    val tvTodayIntegralCount = view.findViewById(R.id.tv_today_integral_count) as TextView
    val btnSign = view.findViewById(R.id.btn_sign) as TextView
    val ivSignClose = view.findViewById(R.id.iv_sign_close) as ImageView
    tvContinuousCount.text = StrUtils.filterEmpty(upperMessage)
    tvTodayIntegralCount.text = StrUtils.filterEmpty(lowerMessage)

    // The dialog is dismissed before the request is sent, so any result dialog is shown through
    // mActivity and not through this fragment.
    btnSign.setOnClickListener{
      dismiss()
      getUserSign()
    }

    ivSignClose.setOnClickListener{
      dismiss()
    }
  }

  //签到
  fun getUserSign(){
    val userId=UserInfoUtils.userId()
    // With no user id, nothing is sent and no feedback is shown.
    if(userId!=null) {
      val req = KtUserIdReq(userId)
      LifePlusRepository.getInstance().getUserSign(req)
          .compose(RxUtil.applySchedulers())
          .subscribe(object : DialogHttpResultObserver<String>() {
            // The response body is the point count as text; for example "5" becomes 5 for the
            // success dialog, which is shown only while mActivity is non-null.
            override fun onNext(t: String) {
              val dialog = HomeSignSuccessDialog()
              dialog.setData(t.toInt())
              if (mActivity != null) {
                dialog.show(mActivity?.supportFragmentManager, "HomeSignSuccessDialog")
              }
            }
            // The base observer's error handling runs first, then the throwable is logged.
            override fun onError(e: Throwable) {
              super.onError(e)
              LogUtil.e(e)
            }
          })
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
  private fun resetWindow(){
    val dialog=getDialog()
    val window=dialog.window
    if(window!=null){
      window.setBackgroundDrawable(ColorDrawable(0))
      val layoutParams = window.attributes
      layoutParams.gravity=Gravity.CENTER
      layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT
      layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT
      window.attributes=layoutParams
    }
    getDialog().setCanceledOnTouchOutside(false)
  }
}

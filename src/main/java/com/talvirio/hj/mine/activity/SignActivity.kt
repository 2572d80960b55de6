/*
 * Runs a daily sign-in screen. The presenter loads the sign info, and the getSignInfoList callback
 * fills in the streak, the points, a horizontal record list, the sign button and the reminder
 * switch. Tapping sign calls the presenter's getUserSign. Its callback shows a success dialog,
 * closes it two seconds later through a shared Handler, and reloads the info. onDestroy clears
 * that Handler.
 */
package com.talvirio.hj.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StatusBarUtil
import com.talvirio.hj.R
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.dialog.SignSuccessDialog
import com.talvirio.hj.integral.activity.IntegralCenterActivity
import com.talvirio.hj.mine.adapter.SignRecordAdapter
import com.talvirio.hj.mine.data.resp.SignInfoResp
import com.talvirio.hj.mine.data.resp.SignRecordResp
import com.talvirio.hj.mine.presenter.SignPresenter
import com.talvirio.hj.mine.view.SignView
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.utils.WebUtils
import kotlinx.android.synthetic.main.activity_sign.*

class SignActivity : BaseActivity<SignView, SignPresenter>(), SignView {

    companion object {
        /**
         * Opens the login screen when no user is stored, otherwise this activity. Callers reach it
         * only through goToPageByCategory.
         */
        private fun goToPage(context: Context) {
            if (UserInfoUtils.userIsNull()) {
                context.startActivity(Intent(context, LoginCodeActivity::class.java))
            } else {
                context.startActivity(Intent(context, SignActivity::class.java))
            }
        }

        /**
         * Public entry point. It passes straight through to goToPage with no category-specific
         * handling.
         */
        fun goToPageByCategory(context: Context) {
            goToPage(context)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign
    }

    override fun createPresenter(): SignPresenter? {
        return createSignPresenter()
    }

    // Builds the presenter that createPresenter returns.
    protected open fun createSignPresenter(): SignPresenter {
        return SignPresenter()
    }

    // Created on first access in initRecycler, so later replaceData calls reach the adapter
    // already attached to the list.
    private val signRecordAdapter: SignRecordAdapter by lazy {
        SignRecordAdapter()
    }

    // Created with no Looper argument, so it posts to the thread that builds the activity. It only
    // carries the delayed dialog dismissal.
    private val signHandler = Handler()

    override fun onKeyBack(isKeyBack: Boolean) {
        // Result code SIGN_IN_RESULT_CODE (119) is returned on every exit, both hardware back and
        // the back button, so the caller sees the same result either way.
        setResult(ResultCode.SIGN_IN_RESULT_CODE)
        finish()
    }

    // initRecycler must attach the adapter before initData starts the request whose callback calls
    // replaceData. initView sets the switch off until the server state arrives.
    override fun initData2() {
        initView()
        initRecycler()
        initData()
        initListener()
    }

    fun initView() {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
        switch_sign_remind.setDefaultStatus(0)
    }

    // With no stored user, no request is made and the screen keeps its defaults.
    private fun initData() {
        if (!UserInfoUtils.userIsNull()) {
            (presenter as SignPresenter).getSignInfoList()
        }
    }

    // The back button sets the same result as onKeyBack before finishing.
    fun initListener() {
        rb_sign_back.setOnClickListener {
            setResult(ResultCode.SIGN_IN_RESULT_CODE)
            finish()
        }
        tv_point_center.setOnClickListener {
            IntegralCenterActivity.goToPage(this@SignActivity)
        }
        rb_sign_in_rules.setOnClickListener {
            WebUtils.startWebByUrl(
                this,
                "https://h5.app.example/lifeplus_active/#/signInSpecification",
                "签到说明",
                false
            )
        }
    }

    private fun initRecycler() {
        rv_sign_record.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rv_sign_record.adapter = signRecordAdapter
    }

    // Runs on the first load and again after every successful sign, because getUserSign reloads.
    override fun getSignInfoList(signInfoResp: SignInfoResp) {
        tv_been_continuous_sign.text = ResUtils.getString(
            this, R.string.str_sign_day_count, signInfoResp.continuitySignDayCount
        )
        tv_points_available.text = signInfoResp.integrationCount.toString()
        val userSignList: List<SignRecordResp>? = signInfoResp.userSignList
        // A null or empty list leaves the previous records on screen instead of clearing them.
        if (userSignList != null && userSignList.isNotEmpty()) {
            signRecordAdapter.replaceData(userSignList)
        }

        //是否签到
        if (signInfoResp.signState == 1) {
            // A signState of 1 marks the button as done and removes its listener, so a second sign
            // request cannot be sent. Any other value makes the button tappable.
            tv_sign.isSelected = true
            tv_sign.text = ResUtils.getString(this, R.string.str_already_sign_in)
            tv_sign.setOnClickListener(null)
        } else {
            tv_sign.isSelected = false
            tv_sign.text = ResUtils.getString(this, R.string.sign_in_now)
            //签到
            tv_sign.setOnClickListener {
                (presenter as SignPresenter).getUserSign()
            }
        }
        // A reminderSwitch of 1 turns the switch on. Any other value, including 0, turns it off.
        if (signInfoResp.reminderSwitch == 1) {
            switch_sign_remind.setDefaultStatus(1)
        } else {
            switch_sign_remind.setDefaultStatus(0)
        }

        // The listener is set again on every load. After a toggle it reads the switch state and
        // sends 1 or 0.
        switch_sign_remind.setOnSwitchListener {
            if (switch_sign_remind.getCurrentStatus() === 1) {
                (presenter as SignPresenter).getUserSignRemind(1)
            } else {
                (presenter as SignPresenter).getUserSignRemind(0)
            }
        }
    }

    override fun getUserSign(signToPoints: String) {
        //签到成功
        val signSuccessDialog = SignSuccessDialog()
        // toInt throws NumberFormatException if signToPoints is not a plain integer, such as
        // "10.5".
        signSuccessDialog.setData(signToPoints.toInt())
        signSuccessDialog.show(supportFragmentManager, "SignSuccessDialog")

        // After 2000 ms the dialog is closed only if it is still added, so a dialog the user
        // already closed is left alone. dismissAllowingStateLoss avoids an exception when the
        // state was already saved.
        signHandler.postDelayed({
            if (signSuccessDialog.isAdded) {
                signSuccessDialog.dismissAllowingStateLoss()
            }
        }, 2000)
        (presenter as SignPresenter).getSignInfoList()
    }

    // Runs after the reminder request and reapplies the switch's current position as its default.
    override fun getUserSignRemind() {
        if (switch_sign_remind.getCurrentStatus() === 1) {
            switch_sign_remind.setDefaultStatus(1)
        } else {
            switch_sign_remind.setDefaultStatus(0)
        }
    }

    override fun onDestroy() {
        // Drops any pending dismissal so it cannot run against a destroyed activity.
        signHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun isActionBarEnabled(): Boolean {
        return false
    }
}

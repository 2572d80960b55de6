/*
 * Collects feedback text, checks it and passes it to the presenter; on success it posts an
 * EventBus message and closes the screen with a result code. The submit click checks the trimmed
 * text in order: empty, then emoji, then fewer than 10 characters, then a fast double click. Only
 * text that passes every check reaches FeedBackSubmitPresenter.feedback, which answers through
 * feedbackSuccess. While the user types, the reminder label is shown or hidden, and a touch
 * outside the focused EditText hides the soft keyboard.
 */
package com.talvirio.hj.mine.activity

import android.content.Context
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.alvilia.library.base.BaseActivity
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ToastUtil
import com.alvilia.library.utils.ViewUtils
import com.talvirio.hj.R
import com.talvirio.hj.constant.ResultCode
import com.talvirio.hj.mine.presenter.FeedBackSubmitPresenter
import com.talvirio.hj.mine.view.FeedBackSubmitView

import kotlinx.android.synthetic.main.activity_feedback_submit.*

import org.greenrobot.eventbus.EventBus

/**
 *@目的：提交反馈
 */
class FeedBackSubmitActivity : BaseActivity<FeedBackSubmitView, FeedBackSubmitPresenter>(), TextWatcher, FeedBackSubmitView {


    override fun createPresenter(): FeedBackSubmitPresenter? {
        return newPresenter()
    }

    /**
     * 初始化数据
     */
    override fun initData2() {
        tvTitle.text = "提交建议"
        initListener()
    }

    /**
     * 根据视图获取布局
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_submit
    }

    fun initListener() {
        btn_submission.setOnClickListener {
            // The first failing check decides the response. Because the text is trimmed, input of
            // only spaces counts as empty, and "ab" gets the length reminder.
            if (TextUtils.isEmpty(et_feedback.text.toString().trim())) {
                tv_submit_reminder.visibility = View.VISIBLE
                tv_submit_reminder.text = "反馈内容不能为空哦，请再多描述一下吧～"
            } else if (StrUtils.containsEmoji(et_feedback.text.toString().trim()))
                // This case shows a toast rather than the reminder label, so a reminder already on
                // screen stays visible.
                ToastUtil.showToast(this@FeedBackSubmitActivity, "不支持输入表情")
            else if (et_feedback.text.toString().trim().length < 10) {
                tv_submit_reminder.visibility = View.VISIBLE
                tv_submit_reminder.text = "字数不能低于10个字哦，请再多描述一下吧～"

            } else if (!ViewUtils.isFastDoubleClick()) {
                (presenter as FeedBackSubmitPresenter).feedback(et_feedback.text.toString().trim())
            }
        }
        // The activity is its own TextWatcher. Only onTextChanged does any work, and the other two
        // callbacks are empty.
        et_feedback.addTextChangedListener(this)

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Counts the untrimmed text, and the reminder hides at 10 or more characters. Clearing the
        // field leaves the reminder as it was.
        if (!TextUtils.isEmpty(s)) {
            if (s.toString().length >= 10) {
                tv_submit_reminder.visibility = View.GONE
            } else {
                tv_submit_reminder.visibility = View.VISIBLE
                tv_submit_reminder.text = "字数不能低于10个字哦，请再多描述一下吧～"

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * createPresenter delegates here, and the click handler reads the result back as presenter and
     * casts it to FeedBackSubmitPresenter.
     */
    protected fun newPresenter(): FeedBackSubmitPresenter? {
        return FeedBackSubmitPresenter()
    }

    override fun feedbackSuccess() {
        // Posts the event before finishing, then returns result code FEED_BACK_SUBMIT_REQUEST_CODE
        // (123) to the caller.
        EventBus.getDefault().post("提交成功")
        ToastUtil.showIconAndTextToast(R.layout.dialog_feed_back_submit)
        setResult(ResultCode.FEED_BACK_SUBMIT_REQUEST_CODE)
        this@FeedBackSubmitActivity.finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a touch is checked. super is called in every case, so the touch still
        // reaches the views.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                // isShouldHideKeyboard returns true only for a non-null EditText, so v is not null
                // here.
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // The field's bounds come from getLocationInWindow, and the edges are exclusive. For a
            // field at left 20 with width 300, a touch at x 20 or x 320 counts as outside and
            // hides the keyboard.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // If the focus is not an EditText, or nothing has focus, the keyboard is left alone.
        return false
    }

    private fun hideKeyboard(token: IBinder?) {
        // A null window token does nothing. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown
        // with SHOW_FORCED.
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

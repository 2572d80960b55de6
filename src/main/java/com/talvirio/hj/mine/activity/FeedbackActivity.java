/*
 * Lets the user type feedback and submit it through FeedbackPresenter, opening the login screen
 * instead when no user is set on the application; on success it shows a toast and closes. It also
 * hides the soft keyboard when a touch starts outside the focused EditText, by comparing the touch
 * point with that field's bounds in the window.
 */
package com.talvirio.hj.mine.activity;

import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.presenter.FeedbackPresenter;
import com.talvirio.hj.mine.view.FeedbackView;

public class FeedbackActivity extends BaseActivity implements FeedbackView {


    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_submission)
    Button btnSubmission;
    @Override
    protected BasePresenter initPresenter() {
        // The cast of mPresenter at submission expects a FeedbackPresenter, so an override of
        // createPresenter must keep returning one.
        return createPresenter();
    }

    @Override
    protected void initView() {
        tvTitle.setText("意见反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * The text field is bound here too but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.et_feedback, R.id.btn_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submission:
                // Trimming makes whitespace-only input count as empty and show the toast; the
                // trimmed text is what gets sent.
                if (!TextUtils.isEmpty(etFeedback.getText().toString().trim())) {
                    // With no user on the application instance, the login screen opens instead,
                    // and the typed text stays in the field.
                    if (LifePlusApplication.getInstance().user != null) {

                        ((FeedbackPresenter) mPresenter).feedback(etFeedback.getText().toString().trim());
                    } else
                        RouterManager.startLoginActivity(this);

                } else {
                    ToastUtil.showToast(this, "请输入反馈内容");
                }
                break;
        }
    }

    @Override
    public void feedbackSuccess() {
        ToastUtil.showToast(FeedbackActivity.this,"意见反馈成功");
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acting only on ACTION_DOWN hides the keyboard once per gesture, and super is always
        // called so the touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // No focus, or focus on anything other than an EditText, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside: a field with
            // left 100 and width 200 has right 300, and a touch at x 300 hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

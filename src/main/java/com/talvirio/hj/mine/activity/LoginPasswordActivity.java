/*
 * Password login screen. The phone field's text watcher enables the confirm button only while that
 * field has text, and a tap on the button runs requestLogin. requestLogin checks both fields and
 * the phone format, shows a loading dialog, and hands the phone and the MD5Utils.md5 value of the
 * password to the LoginPasswordPresenter. The presenter answers through loginSuccess or loginfail,
 * and both close that dialog. On success the user is stored in the application object, AppState,
 * Paper and SPUtil, push is resumed, two events are posted and MainActivity is opened. initData2
 * must run before any click, because it creates dialogManager and attaches the listeners.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.MD5Utils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.presenter.LoginPasswordPresenter;
import com.talvirio.hj.mine.view.LoginPasswordView;
import com.talvirio.hj.mine.widgets.LoadingLoginDialogManager;

import io.paperdb.Paper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener, so each click registered in initListener arrives in
 * onClick.
 */
public class LoginPasswordActivity extends BaseActivity implements LoginPasswordView {
    @BindView(R.id.tv_login_by_verifycode)
    TextView tvLoginByVerifycode;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_login_alert)
    TextView tvLoginAlert;
    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_et)
    ImageView ivClearEt;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_visiable)
    ImageView ivPasswordVisiable;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rl_login_confirm)
    RelativeLayout rlLoginConfirm;
    @BindView(R.id.iv_login_confirm)
    ImageView ivLoginConfirm;
    /**
     * Created in initData. It stays null until initData2 runs, and requestLogin, loginSuccess and
     * loginfail all rely on that setup.
     */
    private LoadingLoginDialogManager dialogManager;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through an overridable factory so a subclass can supply its own presenter.
        // requestLogin casts presenter back to LoginPasswordPresenter, so whatever is returned
        // must be one.
        return createLoginPasswordPresenter();
    }

    protected LoginPasswordPresenter createLoginPasswordPresenter() {
        return new LoginPasswordPresenter();
    }

    @Override
    protected void initData2() {
        initData();
        initListener();
    }

    private void initData() {
        dialogManager = new LoadingLoginDialogManager(this);
    }

    private void initListener() {
        ivLoginConfirm.setOnClickListener(this);
        ivPasswordVisiable.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ivClearEt.setOnClickListener(this);
        tvLoginByVerifycode.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the phone field controls the button. Typing one digit swaps in
                // icon_login_next_1 and enables it; deleting back to empty swaps in
                // icon_login_next_2 and disables it. The password is checked only later, in
                // requestLogin.
                if (s.length() > 0) {
                    ivLoginConfirm.setBackground(ResUtils.getDrawable(LoginPasswordActivity.this, R.drawable.icon_login_next_1));
                    ivLoginConfirm.setEnabled(true);
                } else {
                    ivLoginConfirm.setBackground(ResUtils.getDrawable(LoginPasswordActivity.this, R.drawable.icon_login_next_2));
                    ivLoginConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each case matches a view registered in initListener; any other id falls to the default
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_clear_et:
                etPhone.setText("");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_login_confirm:
                requestLogin();
                break;
            case R.id.iv_password_visiable:
                switchPasswordStatus();
                break;
            case R.id.tv_login_by_verifycode:
                // Opens code login and finishes this screen, so going back does not return to the
                // password form.
                startActivity(new Intent(this, LoginCodeActivity.class));
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 验证手机号码
     */
    private boolean checkMobile(String mobile) {
        boolean isMobile = false;
        // Quick rejection first: null, empty, or any length other than 11 returns false without
        // compiling the pattern.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return isMobile;
        } else {
            // The whole string must be a 1 followed by ten digits. 13812345678 passes, 23812345678
            // fails on its first character, and 1381234567a fails on its last.
            String regex = "^1\\d{10}$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(mobile);
            isMobile = m.matches();
            return isMobile;
        }
    }

    /**
     * 切换密码可见与不可见
     */
    private void switchPasswordStatus() {
        // The eye icon's selected state records the current mode. Unselected means the password is
        // hidden, so this tap reveals it.
        if (!ivPasswordVisiable.isSelected()) { // 可以看到密码 秘文转换成明文
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor after the last character so further typing appends.
            etPassword.setSelection(etPassword.getText().toString().length());
        } else { // 不可见密码，明文转换成秘文
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().toString().length());
        }
        // 改变isSelected的状态值，可用于点击图片时切换图片
        ivPasswordVisiable.setSelected(!ivPasswordVisiable.isSelected());

    }

    /**
     * 点击登录的时候 验证数据 发起登录请求
     */
    private void requestLogin() {
        // The checks run in order: empty phone, empty password, phone format. Each failure shows
        // one toast and returns before the dialog appears.
        String userName = etPhone.getEditableText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(activity, "请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getEditableText().toString().trim())) {
            ToastUtil.showToast(activity, "请输入密码！");
            return;
        }
        if (!checkMobile(userName)) {
            ToastUtil.showToast(activity, "手机号格式不正确！");
            return;
        }
        // The password is trimmed before hashing, as in the emptiness check above, so a password
        // of only spaces never reaches this line.
        String md5Password = MD5Utils.md5(etPassword.getEditableText().toString().trim());
        // The dialog stays up until the presenter calls loginSuccess or loginfail.
        dialogManager.showLoadingDialog();
        //  完成(密码)登录请求
        ((LoginPasswordPresenter) presenter).passWordLogin(userName, md5Password);
    }

    @Override
    public void loginSuccess(User user) {
        // The application field is set first because the Paper write and the SPUtil call below
        // read the user back from it.
        dialogManager.dismissLoadingDialog();
        // 将用户信息保存下来
        LifePlusApplication.getInstance().user = user;
        AppState.getInstance().setToken(user.getToken());
        //  恢复JPush推送
        JPushInterface.resumePush(this);
        //   将用户信息保存到本地
        Paper.book().write("user_info", LifePlusApplication.getInstance().user);
        // 将userid保存到本地
        SPUtil.getInstance().saveUserId(LifePlusApplication.getInstance().user.getId());
        // 发送通知刷新“我的”页面
        EventBus.getDefault().post(new RefreshTvCuteEvent(user.getUserName()));

        ToastUtil.showIconAndTextToast(R.layout.dialog_login_imageview);

        // By the time MainActivity starts, the user, the token and the user id are already stored.
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new PayUnreadEvent());
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @Override
    public void loginfail() {
        // Only closes the loading dialog; both fields keep their text, so the user can try again.
        dialogManager.dismissLoadingDialog();
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    public void onFindRedPointSuccess(RedPointResp redPointResp) {

    }
}

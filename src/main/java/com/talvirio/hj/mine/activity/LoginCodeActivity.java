/*
 * Runs phone-number login by SMS verification code, with QQ, WeChat and Weibo sign-in offered as
 * alternatives. Setup reads the Intent and may reset the session, then attaches listeners, then
 * sets the initial visibility. The phone field's watcher swaps the third-party row for the confirm
 * button once any text is typed. Requesting a code checks the number and calls the presenter,
 * whose success callback starts a 60-second resend countdown. Confirming sends the phone and code
 * to the presenter, and the success callback stores the user, token and push state before opening
 * the next screen.
 */
package com.talvirio.hj.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talvirio.hj.AuthLogin;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.presenter.LoginCodePresenter;
import com.talvirio.hj.mine.view.LoginCodeView;
import com.talvirio.hj.mine.widgets.LoadingLoginDialogManager;
import com.talvirio.hj.utils.WebUtils;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The CheckResult suppression covers the Disposable that subscribe returns in getCodeSuccess,
 * which is not kept; the countdown is stopped through the one captured in doOnSubscribe instead.
 */
@SuppressLint("CheckResult")
@Route(path = "/login/login")
public class LoginCodeActivity extends BaseActivity implements LoginCodeView {

    @BindView(R.id.rl_login_container)
    RelativeLayout rlLoginContainer;
    @BindView(R.id.tv_login_by_password)
    TextView tvLoginByPassword;
    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.tv_login_alert)
    TextView tvLoginAlert;
    @BindView(R.id.tv_third_login)
    TextView tvThirdLogin;
    @BindView(R.id.iv_clear_et)
    ImageView ivClearEt;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_third_icon_container)
    RelativeLayout rlThirdIconContainer;
    @BindView(R.id.rl_third_login_container)
    RelativeLayout rlThirdLoginContainer;
    @BindView(R.id.tv_login_protocol)
    TextView tvLoginProtocol;
    @BindView(R.id.tv_request_verify_code)
    TextView tvRequestVerifyCode;
    @BindView(R.id.rl_login_confirm)
    RelativeLayout rlLoginConfirm;
    @BindView(R.id.iv_login_confirm)
    ImageView ivLoginConfirm;

    /**
     * Created in initShow. confirmLogin and both login callbacks use it, so it must exist before
     * any click arrives.
     */
    private LoadingLoginDialogManager dialogManager;
    /**
     * Holds the countdown's subscription, captured in doOnSubscribe so that the tick handler can
     * stop the interval itself.
     */
    private Disposable compositeDisposable;
    /**
     * Length of the resend countdown in seconds, copied into timeCount each time a code is sent.
     */
    private final int countDown = 60;
    private int timeCount;
    /**
     * Read from the launching Intent; when true, initData clears the stored session before the
     * screen is shown.
     */
    private boolean tokenInvalid = false;

    @Override
    protected LoginCodePresenter createPresenter() {
        return new LoginCodePresenter();
    }

    /**
     * Runs setup in a fixed order: read the Intent and reset the session if needed, attach
     * listeners, then set the initial visibility and load the icons.
     */
    @Override
    protected void initData2() {
        initData();
        initListener();
        initShow();
    }

    private void initData() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        tokenInvalid = getIntent().getBooleanExtra("tokenInvalid", false);
        // Clears the old session: the in-memory user, the token, push delivery and the persisted
        // user record. It also posts the refresh event with an empty name. The saved user id is
        // removed only when a user_info record exists.
        if (tokenInvalid) {
            LifePlusApplication.getInstance().user = null;
            AppState.getInstance().setToken("");
            EventBus.getDefault().post(new RefreshTvCuteEvent(""));
            JPushInterface.stopPush(this);
            if (Paper.book().exist("user_info")) {
                Paper.book().delete("user_info");
                SPUtil.getInstance().removeUserId();
            }
        }
    }

    private void initShow() {
        dialogManager = new LoadingLoginDialogManager(this);
        // The phone field starts empty, so this gives the same state the watcher sets for empty
        // text: third-party row shown, confirm hidden.
        switchBottomVisiable(true);
        ivClearEt.setVisibility(View.GONE);

        // Icons are circle-cropped and cached on disk but not in memory. The same options are
        // reused for all three.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true);
        Glide.with(activity).load(R.mipmap.share_qq)
                .apply(requestOptions)
                .into(ivQq);
        Glide.with(activity).load(R.mipmap.share_wechat)
                .apply(requestOptions)
                .into(ivWechat);
        Glide.with(activity).load(R.mipmap.share_weibo)
                .apply(requestOptions)
                .into(ivWeibo);
    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input enables confirm with the active drawable. No format check
                // happens here; that is only done in requestVerifyCode.
                if (s.length() > 0) {
                    ivLoginConfirm.setBackground(ResUtils.getDrawable(LoginCodeActivity.this, R.drawable.icon_login_next_1));
                    ivLoginConfirm.setEnabled(true);
                } else {
                    ivLoginConfirm.setBackground(ResUtils.getDrawable(LoginCodeActivity.this, R.drawable.icon_login_next_2));
                    ivLoginConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility is changed only when it differs, so repeated keystrokes do not reset
                // it. The bottom row flips with emptiness as well.
                if (s.length() > 0) {
                    if (ivClearEt.getVisibility() != View.VISIBLE) {
                        ivClearEt.setVisibility(View.VISIBLE);
                    }
                    switchBottomVisiable(false);
                } else {
                    if (ivClearEt.getVisibility() != View.GONE) {
                        ivClearEt.setVisibility(View.GONE);
                    }
                    switchBottomVisiable(true);
                }
            }
        });

        ivClose.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
        tvRequestVerifyCode.setOnClickListener(this);
        ivClearEt.setOnClickListener(this);
        tvLoginByPassword.setOnClickListener(this);
        tvLoginProtocol.setOnClickListener(this);
        ivLoginConfirm.setOnClickListener(this);

    }

    /**
     * true shows the third-party login row and hides the confirm button, and false does the
     * reverse, so exactly one of the two is visible.
     */
    private void switchBottomVisiable(boolean flag) {
        rlThirdLoginContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
        rlLoginConfirm.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Every listener set in initListener routes here by view id; ids not listed fall through and
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qq:
                // Each third-party button starts authorization only if the matching app is
                // installed; otherwise it shows a toast naming the missing app.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    AuthLogin.getInstance().auth(SHARE_MEDIA.QQ, activity);
                } else {
                    ToastUtil.showToast(this, "未安装QQ");
                }
                break;

            case R.id.iv_wechat:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    AuthLogin.getInstance().auth(SHARE_MEDIA.WEIXIN, activity);
                } else {
                    ToastUtil.showToast(this, "未安装微信");
                }
                break;

            case R.id.iv_weibo:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    AuthLogin.getInstance().auth(SHARE_MEDIA.SINA, activity);
                } else {
                    ToastUtil.showToast(this, "未安装微博");
                }
                break;

            case R.id.tv_request_verify_code:
                requestVerifyCode();
                break;

            case R.id.iv_clear_et:
                etPhone.setText("");
                break;

            case R.id.tv_login_by_password:
                // Finishes after starting the password screen, so back does not return here.
                startActivity(new Intent(activity, LoginPasswordActivity.class));
                finish();
                break;

            case R.id.tv_login_protocol:
                WebUtils.startWebByUrl(this, "https://agreement.example/Static_H5/user_agreement.html","",false);
                break;

            case R.id.iv_login_confirm:
                confirmLogin();
                break;

            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Shows the loading dialog before the request; codeLoginSuccess and codeLoginFail both dismiss
     * it. The code is read from etPassword, and neither field is checked here.
     */
    private void confirmLogin() {
        dialogManager.showLoadingDialog();
        ((LoginCodePresenter) presenter).loginByVerifyCode(etPhone.getEditableText().toString(), etPassword.getEditableText().toString());
    }

    /**
     * Stops at the first failing check with a toast, testing empty input first and then format.
     * Only a passing number reaches the presenter.
     */
    private void requestVerifyCode() {
        String phone = etPhone.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(activity, "请输入手机号！");
            return;
        }
        if (!isPhoneCorrect(phone)) {
            ToastUtil.showToast(activity, "手机号格式不正确！");
            return;
        }
        ((LoginCodePresenter) presenter).getVerifyCode(etPhone.getEditableText().toString());
    }

    /**
     * Accepts exactly 11 digits starting with 1. For example, 12345678901 passes, while
     * 22345678901 or any 10-digit input fails. The length test returns early, before the pattern
     * is compiled, and the pattern is compiled again on each call.
     */
    public boolean isPhoneCorrect(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return false;
        }
        String regex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Stores the user in memory, the token in AppState, and the record in Paper under user_info
     * with its id in SPUtil, and resumes push. A new user goes to CompletingInfoActivity while
     * this screen stays open. Any other user triggers the name and unread events, a toast and
     * MainActivity, and then this screen finishes.
     */
    @Override
    public void codeLoginSuccess(User user) {
        dialogManager.dismissLoadingDialog();
        LifePlusApplication.getInstance().user = user;
        AppState.getInstance().setToken(user.getToken());
        JPushInterface.resumePush(this);
        Paper.book().write("user_info",LifePlusApplication.getInstance().user );
        SPUtil.getInstance().saveUserId(LifePlusApplication.getInstance().user.getId());
        if (user.isNew()) {
            startActivity(new Intent(activity, CompletingInfoActivity.class));
        } else {
            EventBus.getDefault().post(new RefreshTvCuteEvent(user.getUserName()));
            EventBus.getDefault().post(new PayUnreadEvent());
            ToastUtil.showIconAndTextToast(R.layout.dialog_login_imageview);
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
    }

    /**
     * Starts the resend countdown: the button is disabled and focus moves to the code field. With
     * timeCount 60, the interval emits 0 at once, showing 60S, then one tick per second. Tick 60
     * gives 0, which stops the interval and restores the button, so 61 values appear over about 60
     * seconds.
     */
    @Override
    public void getCodeSuccess() {
        ToastUtil.showToast("已发送");
        timeCount = countDown;
        etPassword.requestFocus();
        tvRequestVerifyCode.setEnabled(false);
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs before the first tick, so compositeDisposable is set by the time the
                    // handler may need to dispose it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        compositeDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        tvRequestVerifyCode.setText(timeCount - tick + "S");
                        // timeCount is an int and tick is a Long, so the difference is a long.
                        // Once it hits 0 the interval is disposed and the button is restored.
                        if (timeCount - tick <= 0) {
                            compositeDisposable.dispose();
                            tvRequestVerifyCode.setEnabled(true);
                            tvRequestVerifyCode.setOnClickListener(LoginCodeActivity.this);
                            tvRequestVerifyCode.setText("获取验证码");
                        }
                    }
                });
    }

    /**
     * Does the same cleanup as the token-invalid path in initData but posts no event. Here the
     * saved user id is removed even when no user_info record exists.
     */
    @Override
    public void quitSuccess() {
        LifePlusApplication.getInstance().user = null;
        AppState.getInstance().setToken("");
        JPushInterface.stopPush(this);
        if (Paper.book().exist("user_info")) {
            Paper.book().delete("user_info");
        }
        SPUtil.getInstance().removeUserId();
    }

    /**
     * Only hides the loading dialog; the fields keep their input so the user can retry.
     */
    @Override
    public void codeLoginFail() {
        dialogManager.dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Left empty: this screen takes no action on red-point data.
     */
    @Override
    public void onFindRedPointSuccess(RedPointResp redPointResp) {

    }
}

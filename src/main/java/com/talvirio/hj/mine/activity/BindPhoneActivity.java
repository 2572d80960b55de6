/*
 * Lets a signed-in user bind a phone number for the first time or replace an existing one, using a
 * verification code requested through BindPhonePresenter. initData chooses binding or replacing by
 * whether the stored user phone is empty, and onClick validates the input before delegating to the
 * presenter. The success callbacks update the shared user in LifePlusApplication, save it to Paper
 * under user_info and close the screen. A merge callback offers to join accounts using values from
 * the intent extras. If the screen closes while the shared user still has no phone, onDestroy logs
 * the user out.
 */
package com.talvirio.hj.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.presenter.BindPhonePresenter;
import com.talvirio.hj.mine.view.BindPhoneView;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView {

    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_et)
    ImageView ivClearEt;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_request_verify_code)
    TextView tvRequestVerifyCode;
    @BindView(R.id.iv_bind_confirm)
    ImageView ivBindConfirm;

    /**
     * countDown is the wait in seconds before a new code can be requested; timeCount is the value
     * the running timer counts down from.
     */
    private int countDown = 60;
    private int timeCount = 0;
    /**
     * Set once in initData: true sends bindPhone on confirm, false sends updatePhone.
     */
    private boolean isFirst;
    /**
     * The last phone number that passed the confirm checks; the success and merge callbacks read
     * it, so it must be set before they run.
     */
    private String phone;

    /**
     * Handle to the countdown timer, captured in doOnSubscribe so both the tick handler and
     * onDestroy can stop it.
     */
    private Disposable compositeDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return createBindPhonePresenter();
    }

    protected BindPhonePresenter createBindPhonePresenter() {
        return new BindPhonePresenter();
    }


    @Override
    protected void initData2() {
        initData();
        initListener();
    }

    private void initListener() {
        ivBindConfirm.setOnClickListener(this);
        tvRequestVerifyCode.setOnClickListener(this);
        ivClearEt.setOnClickListener(this);
    }

    private void initData() {
        // 如果User里面为空则是绑定手机号

        if (TextUtils.isEmpty(UserInfoUtils.userPhoneNum())) {
            tvBindPhone.setText("绑定手机号");
            isFirst = true;
        } else {
            tvBindPhone.setText("更换绑定手机号");
            isFirst = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_request_verify_code:
                // Unlike the confirm branch, this value is not trimmed, so surrounding spaces make
                // the format check fail.
                String phoneNum = etPhone.getEditableText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(activity, "请输入手机号！");
                } else if (!isPhoneCorrect(phoneNum)) {
                    ToastUtil.showToast(activity, "手机号格式不正确！");
                } else if (LifePlusApplication.getInstance().user != null && phoneNum.equals(LifePlusApplication
                        .getInstance().user.getUserPhone())) {
                    // Reached when the entered number equals the current user's phone, so no code
                    // is requested for an unchanged number.
                    ToastUtil.showToast(activity, "输入的手机号已原手机号相同");
                } else {
                    ((BindPhonePresenter) presenter).getVerifyCode(phoneNum);
                }
                break;
            case R.id.iv_bind_confirm:
                // Saved in the field so the success callbacks and mergeUserAccount can use this
                // number later.
                phone = etPhone.getEditableText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(activity, "请输入手机号！");
                } else if (!isPhoneCorrect(phone)) {
                    ToastUtil.showToast(activity, "手机号格式不正确！");
                } else if (LifePlusApplication.getInstance().user != null && phone.equals(LifePlusApplication
                        .getInstance().user.getUserPhone())) {
                    ToastUtil.showToast(activity, "输入的手机号已原手机号相同");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showToast(activity, "请输入验证码！");
                } else {
                    // 说明之前没有绑定手机号
                    if (isFirst) {
                        // When there is no shared user, the click does nothing and shows no
                        // message.
                        if (LifePlusApplication.getInstance().user != null) {
                            ((BindPhonePresenter) presenter).bindPhone(phone, etCode.getText().toString().trim());
                        }
                    } else {
                        if (LifePlusApplication.getInstance().user != null) {
                            ((BindPhonePresenter) presenter).updatePhone(phone, etCode.getText().toString().trim());
                        }
                    }
                }
                break;
            case R.id.iv_clear_et:
                etPhone.setText("");
                break;
        }
    }

    public boolean isPhoneCorrect(String phone) {
        // The length check rejects most input before the regex is compiled. The pattern then
        // requires a leading 1 and ten more digits, so 12345678901 passes and 23456789012 fails.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return false;
        }
        Pattern regex = Pattern.compile("^1\\d{10}$");
        return regex.matcher(phone).matches();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCodeSuccess() {
        GlideUtil.intoDefault(this, R.drawable.icon_login_next_1, ivBindConfirm);

        timeCount = countDown;
        tvRequestVerifyCode.setEnabled(false);
        // Ticks start at once with 0, so with timeCount 60 the label reads 60S, 59S and so on down
        // to 0S, which is 61 ticks. At 0 the timer is disposed and the button gets back its
        // enabled state, label and click listener.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        compositeDisposable = disposable;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvRequestVerifyCode.setText((timeCount - aLong) + "S");
                        if ((timeCount - aLong) <= 0) {
                            compositeDisposable.dispose();
                            tvRequestVerifyCode.setEnabled(true);
                            tvRequestVerifyCode.setOnClickListener(BindPhoneActivity.this);
                            tvRequestVerifyCode.setText("获取验证码");
                        }
                    }
                });
    }

    @Override
    public void bindPhoneSuccsee() {
        // Relies on the shared user still being set; the new phone is written into it before
        // saving, so the stored copy has the number.
        LifePlusApplication.getInstance().user.setUserPhone(phone);
        ToastUtil.showToast(this, "绑定手机成功");
        Paper.book().write("user_info", LifePlusApplication.getInstance().user);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void updatePhoneSuccess() {
        ToastUtil.showToast(this, "修改手机号码成功");
        LifePlusApplication.getInstance().user.setUserPhone(phone);
        Paper.book().write("user_info", LifePlusApplication.getInstance().user);
        // Returns result code 777 to the calling screen, whereas the first-bind path opens
        // MainActivity instead.
        setResult(777);
        finish();
    }

    @Override
    public void mergeUserAccount() {
        new AlertDialogMe(this).builder().setMsg(ResUtils.getString(this, R.string.merge_phone))
                .setPositiveButtonColor(getResources().getColor(R.color.color_ff4a73))
                .setNegativeButtonColor(getResources().getColor(R.color.color_ff36364b))
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // openId and type come from the intent that started this screen; type
                        // defaults to 1 when the extra is missing.
                        String openId = getIntent().getStringExtra("openId");
                        int type = getIntent().getIntExtra("type", 1);
                        ((BindPhonePresenter) presenter).mergeUserAccount(phone, openId, type);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            // The cancel handler has an empty body, so no merge request is sent.
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    @Override
    public void mergeUserSuccess(User user) {
        // Replaces the shared user with the merged account from the presenter instead of changing
        // the old object.
        LifePlusApplication.getInstance().user = user;
        ToastUtil.showToast("合并账号成功");
        Paper.book().write("user_info", LifePlusApplication.getInstance().user);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running so that no tick touches the views after
        // destruction.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        // If the shared user still has no phone, the session ends: the user and token are cleared,
        // push is stopped, any stored user_info and saved user id are removed, MainActivity is
        // started and a RefreshTvCuteEvent is posted. This check also runs after a successful
        // bind, but the phone is set by then, so nothing happens.
        if (LifePlusApplication.getInstance().user != null && TextUtils.isEmpty(LifePlusApplication.getInstance()
                .user.getUserPhone())) {
            LifePlusApplication.getInstance().user = null;
            AppState.getInstance().setToken("");
            JPushInterface.stopPush(this);
            if (Paper.book().exist("user_info")) {
                Paper.book().delete("user_info");
                SPUtil.getInstance().removeUserId();
            }
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new RefreshTvCuteEvent(""));
        }

    }

}

/*
 * Runs the account settings screen, which shows the masked phone number, whether a password is
 * set, the cache size and the app version, and routes each row click through onViewClicked. Phone
 * and password changes open child screens with request codes 777 and 776, and onActivityResult
 * refreshes only the matching row when the child returns the same code. Logout goes through
 * SettingPresenter, and quitSuccess then clears the in-memory user, token, push registration and
 * stored user info. It finishes with NEED_LOGIN so the calling screen can react.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.event.RedPointEvent;
import com.talvirio.hj.constant.AppContact;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.mine.presenter.SettingPresenter;
import com.talvirio.hj.mine.view.SettingView;
import com.talvirio.hj.utils.DataFileManager;
import com.talvirio.hj.utils.WebUtils;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 设置页面
 */
public class SettingActivity extends BaseActivity implements SettingView {
    /**
     * ButterKnife.bind in onCreate assigns these views, and onViewClicked receives their clicks.
     */
    @BindView(R.id.ctv_phone)
    CommonTextView ctvPhone;
    @BindView(R.id.ctv_password)
    CommonTextView ctvPassword;
    @BindView(R.id.ctv_exit_logon)
    CommonTextView ctvExitLogon;
    @BindView(R.id.ctv_feedback)
    CommonTextView ctvFeedback;
    @BindView(R.id.ctv_clear_cache)
    CommonTextView ctvClearCache;
    @BindView(R.id.ctv_version_number)
    CommonTextView ctvVersionNumber;
    /**
     * phone_front starts as an empty string and phone_after as null, so the change-phone dialog
     * can tell from phone_after whether a number was masked in initView.
     */
    private String phone_front="";
    private String phone_after;
    @Override
    protected BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    protected void initData2() {

        initView();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Without a logged-in user, the phone and password rows keep whatever the layout shows.
     */
    private void initView() {
        tvTitle.setText("设置");
        if(LifePlusApplication.getInstance().user !=null ){

            if(!TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPhone())){
                // The mask keeps characters 0–2 and 7–10, so "13812345678" becomes "138****5678".
                // The phone must have at least 11 characters, because a shorter string makes
                // substring(7,11) throw.
                phone_front = LifePlusApplication.getInstance().user.getUserPhone().substring(0,3);
                phone_after = LifePlusApplication.getInstance().user.getUserPhone().substring(7,11);
                ctvPhone.setRightTextString(phone_front+"****"+phone_after);

            }
            if(TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPassword())){
                ctvPassword.setRightTextString("未设置");
            }else
                ctvPassword.setRightTextString("已设置");
        }

        // The cache size is read once here and read again after the clear-cache click, so the
        // label matches what remains on disk.
        ctvClearCache.setRightTextString(DataFileManager.getCacheSize(this)); // 缓存大小
        ctvVersionNumber.setRightTextString("V" + AppUtil.getVersionName(this)); // 版本号
    }


    protected SettingPresenter createSettingPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    // 控件点击
    @OnClick({R.id.ctv_phone, R.id.ctv_password, R.id.ctv_exit_logon, R.id.ctv_feedback, R.id.ctv_clear_cache, R.id.ctv_customer_service, R.id.ctv_version_number, R.id.ctv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_phone: // 更换手机号
                // The dialog message shows the masked number, or nothing after the prefix when no
                // phone was masked.
                new AlertDialogMe(this).builder().setTitle("更换已绑定的手机号?").
                        setMsg("当前的手机号码为"+(phone_after == null ? "" : phone_front+"****"+phone_after)).setPositiveButton("更换", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SettingActivity.this, BindPhoneActivity.class);
                        // onActivityResult updates the phone row only when the request code and
                        // the result code are both 777.
                        startActivityForResult(intent, 777);
                    }
                })
                        .setNegativeButton( "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.ctv_password: // 修改密码
                // With no user, the click does nothing. The password screen's result is matched on
                // code 776 in onActivityResult.
                if(LifePlusApplication.getInstance().user !=null){
                    startActivityForResult(new Intent(this, UpdatePasswordActivity.class),776);
                }
                break;
            case R.id.ctv_exit_logon:
                ((SettingPresenter) presenter).quitLogin();
                break;
            case R.id.ctv_feedback:
                if(LifePlusApplication.getInstance().user !=null ){
                    startActivity(new Intent(this, FeedBackActivity.class));
                }else {
                    RouterManager.startLoginActivity(this);
                }
                break;
            case R.id.ctv_clear_cache:
                DataFileManager.cleanInternalCache(this); // 清空手机内部缓存
                DataFileManager.cleanExternalCache(this); // 清空SD卡缓存
                ToastUtil.showToastCenter("缓存已清空");
                ctvClearCache.setRightTextString(DataFileManager.getCacheSize(this));
                break;
            case R.id.ctv_version_number:
                // The version row is clickable but has no action.
                break;
            case R.id.ctv_customer_service:// 联系客服
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "00000000000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer as a separate task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ctv_about_us:
                WebUtils.startWebByUrl(this,
                        "https://www.example/lifeplus_active/#/about_us?" + "Edition=" + AppUtil.getVersionName(this),
                        "关于我们",
                        false);
                break;
            default:
                break;
        }
    }
    @Override
    public void quitSuccess() {
        // Clearing the red-point data before posting RedPointEvent makes any badge listener see
        // the cleared state.
        AppContact.redPointResp = null;
        EventBus.getDefault().post(new RedPointEvent());
        ToastUtil.showToast(this, "退出成功");
        LifePlusApplication.getInstance().user = null;
        AppState.getInstance().setToken("");
        // Push delivery is stopped for this device, so a logged-out user gets no notifications.
        JPushInterface.stopPush(this);
        // The persisted user info and the saved user id are removed only when a "user_info" record
        // exists.
        if (Paper.book().exist("user_info")) {
            Paper.book().delete("user_info");
            SPUtil.getInstance().removeUserId();
        }
        EventBus.getDefault().post(new RefreshTvCuteEvent(""));
        // The result must be set before finish() for the calling screen to receive NEED_LOGIN.
        setResult(NEED_LOGIN);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The phone is re-read from the application user, which BindPhoneActivity is expected to
        // have updated, and is masked the same way as in initView.
        if(requestCode == 777 && resultCode == 777){
            if(!TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPhone())){
                String front_mun = LifePlusApplication.getInstance().user.getUserPhone().substring(0,3);
                String after_mun = LifePlusApplication.getInstance().user.getUserPhone().substring(7,11);
                ctvPhone.setRightTextString(front_mun+"****"+after_mun);

            }

        }else if(requestCode ==776 && resultCode == 776){
            // This branch only ever switches the label to "已设置". An empty password leaves the
            // label unchanged.
            if(!TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPassword())){
                ctvPassword.setRightTextString("已设置");
            }

        }
    }

    /**
     * The result code quitSuccess sets; the callers (MineFragment, PersonalFragment) use the same
     * value as their request code for this screen.
     */
    private final int NEED_LOGIN = 4444;

    /**
     * Binding runs after super.onCreate. The binder looks up views in the window's decor view and
     * throws if a required id is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

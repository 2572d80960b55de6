/*
 * Hosts a web page on a full screen. It reads URL, query, title, toolbar and theme options from
 * its launching Intent and passes the page-related ones to a WebViewFragment placed in
 * web_container. It then styles its own title bar. The back key and back button go through
 * onKeyBack, which either opens the main screen or lets the fragment walk its web history. The
 * right button calls handleShareButton() inside the page, and activity results are forwarded to
 * the fragment.
 */
package com.talvirio.hj.webview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.main.activity.MainActivity;

/**
 * WEBView 页面
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.rb_back)
    RadioButton rbBack;
    /**
     * 设置标题
     */
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * 右侧操作按钮 默认隐藏
     */
    @BindView(R.id.btn_right)
    AppCompatImageView btnRight;
    @BindView(R.id.web_toolbar)
    RelativeLayout webToolbar;
    @BindView(R.id.rl_web_title)
    RelativeLayout rlWebTitle;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;

    private WebViewFragment mWebViewFragment;

    private String url;//加载的url
    private Bundle flags;//传给js的定位参数（lat、lng、regionId）
    private String pageTitle;//设置的标题
    private String queries;//拼接在url后的参数
    private boolean isVisible;//右侧按钮是否隐藏 默认隐藏 true显示
    private boolean isBackVisible;//标题栏是否隐藏 默认不隐藏 true显示
    private boolean isNewJsBridge;//是否使用BridgeWebView
    private String titleBgColor;
    private int isWelcomeJump;//欢迎页跳转标识（默认-1，表示没有传）

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    protected void initData2() {
        // Each missing extra gets its own default: right button hidden, toolbar shown, plain
        // WebView, and -1 for the welcome flag. With no Intent at all the fields keep Java
        // defaults instead, so the toolbar flag is false and the welcome flag is 0.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(WebConst.KEY_URL);
            queries = intent.getStringExtra(WebConst.KEY_QUERY);
            flags = intent.getBundleExtra(WebConst.KEY_FLAG);
            pageTitle = intent.getStringExtra(WebConst.KEY_PAGE_TITLE);
            isWelcomeJump = intent.getIntExtra(WebConst.IS_WELCOME_JUMP, -1);
            isVisible = intent.getBooleanExtra(WebConst.IS_VISIBLE, false);
            isBackVisible = intent.getBooleanExtra(WebConst.IS_BACK_VISIBLE, true);
            isNewJsBridge = intent.getBooleanExtra(WebConst.IS_NEW_JS_BRIDGE, false);
            titleBgColor = intent.getStringExtra(WebConst.KEY_TITLE_BG_COLOR);
        }
        // The fragment is created and attached before the title bar is styled, and its arguments
        // carry the values just read.
        mWebViewFragment = WebViewFragment.newInstance(url, queries, flags, pageTitle, isNewJsBridge, isWelcomeJump);
        getSupportFragmentManager().beginTransaction().replace(R.id.web_container, mWebViewFragment).commit();
        initData();
        initListener();
    }

    private void initData() {
        if (!EmptyUtils.isEmpty(pageTitle)) {
            tvTitle.setText(pageTitle);
        }
        // No color name gives a white bar with dark status bar icons. The name
        // environmentalCharitySale gives a color_ff5353 bar with white text and light icons. Any
        // other name leaves the layout's own styling.
        if (EmptyUtils.isEmpty(titleBgColor)) {
            rlWebTitle.setBackgroundColor(ResUtils.getColor(activity, R.color.white));
            tvTitle.setTextColor(ResUtils.getColor(activity, R.color.color_primary));
            rbBack.setButtonDrawable(ResUtils.getDrawable(activity, R.drawable.ic_back));
            rbBack.setTextColor(ResUtils.getColor(activity, R.color.color_primary));
            ivShadow.setVisibility(View.VISIBLE);
            StatusBarUtil.setStatusBarColor(activity, ResUtils.getColor(activity, R.color.white));
            StatusBarUtil.setAndroidNativeLightStatusBar(activity,true);
        } else {
            if (StrUtils.isEquals("environmentalCharitySale", titleBgColor)) {
                rlWebTitle.setBackgroundColor(ResUtils.getColor(activity, R.color.color_ff5353));
                tvTitle.setTextColor(ResUtils.getColor(activity, R.color.white));
                rbBack.setButtonDrawable(ResUtils.getDrawable(activity, R.drawable.icon_white_back));
                rbBack.setTextColor(ResUtils.getColor(activity, R.color.white));
                ivShadow.setVisibility(View.GONE);
                StatusBarUtil.setStatusBarColor(activity, ResUtils.getColor(activity, R.color.color_ff5353));
                StatusBarUtil.setAndroidNativeLightStatusBar(activity,false);
            }
        }
    }

    private void initListener() {
        if (isBackVisible) {
            webToolbar.setVisibility(View.VISIBLE);
        } else {
            webToolbar.setVisibility(View.GONE);
        }
        rbBack.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // This is the only place the right button's visibility is set, so when isVisible is false
        // it keeps whatever visibility the layout gives it.
        if (isVisible) {
            btnRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v == rbBack) {
            // When the welcome flag is 4 the back button opens MainActivity instead of moving back
            // in the page; this activity is not finished here.
            if (isWelcomeJump == 4) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                onKeyBack(false);
            }
        } else if (v == btnRight) {
            // Runs the page's own handleShareButton function through a javascript: URL.
            mWebViewFragment.loadUrl("javascript:handleShareButton()");
        }
    }

    @Override
    public void onKeyBack(boolean isVoice) {
        if (isWelcomeJump == 4) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Passing false for isBackWorker lets the fragment step back through web history
            // first, and finish the activity only when no history is left.
            mWebViewFragment.back(isVoice, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment field is null until initData2 runs, so a result that arrives earlier is not
        // forwarded.
        if (mWebViewFragment != null) {
            mWebViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

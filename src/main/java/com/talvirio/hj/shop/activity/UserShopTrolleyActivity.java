/*
 * Opens a deprecated screen that sets only its title; its data, view and listener setup steps do
 * nothing.
 */
package com.talvirio.hj.shop.activity;

import android.content.Context;
import android.content.Intent;

import com.alvilia.library.base.BaseActivity;
import com.talvirio.hj.R;

@Deprecated
public class UserShopTrolleyActivity extends BaseActivity {
    /**
     * Starts the screen with no extras, since none of the setup steps reads any.
     */
    public static void goToPage(Context context) {
        Intent intent = new Intent(context, UserShopTrolleyActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_shop_trolley;
    }

    @Override
    protected void initData2() {
        initData();
        initView();
        initListener();
        initShow();
    }

    private void initView() {

    }

    private void initData() {
    }

    private void initListener() {
    }

    private void initShow() {
        // The title is a fixed literal rather than a string resource.
        tvTitle.setText("生活小智");
    }
}

/*
 * Click listener that opens the order detail page for orderId with the activity's current delivery
 * type, then dismisses its dialog and closes the activity. All three fields must be set before a
 * click.
 */
package com.talvirio.hj.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talvirio.hj.serve.activity.OrderDetailActivity;

/**
 * 跳转订单详情页的监听
 */
class OrderDetailNavigationListener implements View.OnClickListener {
    ConfirmOrderActivity activity;
    String orderId;
    Dialog dialog;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("dishType", activity.deliveryStateManager.getType() + "");
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}

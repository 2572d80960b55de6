/*
 * Binds PayActivity's views and click handlers to the layout and releases them again. The
 * constructors look up each required view by id, cast it into the activity's fields, and route
 * taps on the pay button and the back area to onViewClicked. unbind nulls the same fields and
 * detaches both listeners, so it can run only once.
 */
package com.talvirio.hj.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.talvirio.hj.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131362954;

  private View view2131363475;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The pay button view is kept in view2131362954, and the back area in view2131363475, so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.order_pay_sure_bt, "field 'orderPaySureBt' and method 'onViewClicked'");
    target.orderPaySureBt = Utils.castView(view, R.id.order_pay_sure_bt, "field 'orderPaySureBt'", LinearLayout.class);
    view2131362954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", CountdownView.class);
    target.tvSettlePrice = Utils.findRequiredViewAsType(source, R.id.tv_settlePrice, "field 'tvSettlePrice'", TextView.class);
    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sellName, "field 'tvSellName'", TextView.class);
    target.topCenterTitle = Utils.findRequiredViewAsType(source, R.id.top_center_title, "field 'topCenterTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_pay, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderPaysure = Utils.findRequiredViewAsType(source, R.id.tv_order_paysure, "field 'tvOrderPaysure'", TextView.class);
    target.tvOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_layout, "method 'onViewClicked'");
    view2131363475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderPaySureBt = null;
    target.tvRemainingTime = null;
    target.tvSettlePrice = null;
    target.tvSellName = null;
    target.topCenterTitle = null;
    target.recyclerView = null;
    target.tvOrderPaysure = null;
    target.tvOrderPayPrice = null;

    // Detaching the listeners drops the references to target held by the anonymous click
    // listeners.
    view2131362954.setOnClickListener(null);
    view2131362954 = null;
    view2131363475.setOnClickListener(null);
    view2131363475 = null;
  }
}

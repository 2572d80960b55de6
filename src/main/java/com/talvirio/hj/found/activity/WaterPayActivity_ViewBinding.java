/*
 * Connects WaterPayActivity's annotated fields to views found under a root view and routes clicks
 * on the pay button and the detail link to onViewClicked. The constructor fills every field and
 * throws if a required view is missing or has the wrong type. unbind clears those fields and both
 * click listeners, and may run only once.
 */
package com.talvirio.hj.found.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.R;

public class WaterPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WaterPayActivity target;

  /**
   * Pay button, kept so unbind can remove its listener.
   */
  private View view2131361923;

  /**
   * Detail link, kept for the same reason.
   */
  private View view2131363613;

  @UiThread
  public WaterPayActivity_ViewBinding(WaterPayActivity target) {
    // Without an explicit root the activity's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterPayActivity_ViewBinding(final WaterPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlTimeAndPrice = Utils.findRequiredViewAsType(source, R.id.rl_time_and_price, "field 'rlTimeAndPrice'", RelativeLayout.class);
    target.ivNoNeedToPayWater = Utils.findRequiredViewAsType(source, R.id.iv_no_need_to_pay_water, "field 'ivNoNeedToPayWater'", ImageView.class);
    target.llNoNeedToPay = Utils.findRequiredViewAsType(source, R.id.ll_no_need_to_pay, "field 'llNoNeedToPay'", LinearLayout.class);
    target.ctvPayUnit = Utils.findRequiredViewAsType(source, R.id.ctv_pay_unit, "field 'ctvPayUnit'", CommonTextView.class);
    target.ctvPayAccount = Utils.findRequiredViewAsType(source, R.id.ctv_pay_account, "field 'ctvPayAccount'", CommonTextView.class);
    target.ctvUserName = Utils.findRequiredViewAsType(source, R.id.ctv_user_name, "field 'ctvUserName'", CommonTextView.class);
    target.ctvUserAddress = Utils.findRequiredViewAsType(source, R.id.ctv_user_address, "field 'ctvUserAddress'", CommonTextView.class);
    // Found as a plain View first because it is both stored in a field and given a click listener;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
    view2131361923 = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, so a quick
    // double tap on the pay button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNeedToPay = Utils.findRequiredViewAsType(source, R.id.ll_need_to_pay, "field 'llNeedToPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view2131363613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterPayActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPrice = null;
    target.rlTimeAndPrice = null;
    target.ivNoNeedToPayWater = null;
    target.llNoNeedToPay = null;
    target.ctvPayUnit = null;
    target.ctvPayAccount = null;
    target.ctvUserName = null;
    target.ctvUserAddress = null;
    target.btnPayment = null;
    target.llNeedToPay = null;
    target.tvDetail = null;
    target.recyclerView = null;

    // Removing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131363613.setOnClickListener(null);
    view2131363613 = null;
  }
}

/*
 * Connects an OrderDetailActivity to the views of its layout: the constructor looks up each view
 * by resource id under a root view and stores it in the matching activity field, and unbind later
 * sets every one of those fields back to null. The lookups only assign fields and add no
 * listeners, so unbind has nothing to detach beyond the references. The binding holds the activity
 * until unbind runs; after that it is spent, and a second unbind throws. Construction needs the
 * activity's content view to exist already, because every lookup is required.
 */
package com.talvirio.hj.serve.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the activity's views should no longer be reachable through its fields.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, where
   * null doubles as the already-unbound marker.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, which contains the activity's content view,
    // so every id below is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored first so unbind can find the same activity later; the lookups below do not read this
    // field.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the result. If the id
    // is absent or the view is of another class, it throws IllegalStateException naming the field
    // in the quoted text. A layout missing any one of these ids therefore fails construction
    // instead of leaving a null field.
    target.layoutOrderHead = Utils.findRequiredViewAsType(source, R.id.layout_order_head, "field 'layoutOrderHead'", FrameLayout.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.tvOneMoreOrder = Utils.findRequiredViewAsType(source, R.id.tv_one_more_order, "field 'tvOneMoreOrder'", TextView.class);
    target.rvDishes = Utils.findRequiredViewAsType(source, R.id.rv_dishes, "field 'rvDishes'", RecyclerView.class);
    target.tvCallSell = Utils.findRequiredViewAsType(source, R.id.tv_call_sell, "field 'tvCallSell'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.ctvExpectedTime = Utils.findRequiredViewAsType(source, R.id.ctv_expected_time, "field 'ctvExpectedTime'", CommonTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_user_name_phone, "field 'tvUserNamePhone'", TextView.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.ctvSendWay = Utils.findRequiredViewAsType(source, R.id.ctv_send_way, "field 'ctvSendWay'", CommonTextView.class);
    target.ctvOrderid = Utils.findRequiredViewAsType(source, R.id.ctv_orderid, "field 'ctvOrderid'", CommonTextView.class);
    target.ctvPayWay = Utils.findRequiredViewAsType(source, R.id.ctv_pay_way, "field 'ctvPayWay'", CommonTextView.class);
    target.ctvCreateOrderTime = Utils.findRequiredViewAsType(source, R.id.ctv_create_order_time, "field 'ctvCreateOrderTime'", CommonTextView.class);
    target.tvDiscountAlready = Utils.findRequiredViewAsType(source, R.id.tv_discount_already, "field 'tvDiscountAlready'", TextView.class);
    target.tvMoneyOff = Utils.findRequiredViewAsType(source, R.id.tv_money_off, "field 'tvMoneyOff'", TextView.class);
    target.tvBoxPrice = Utils.findRequiredViewAsType(source, R.id.tv_box_price, "field 'tvBoxPrice'", TextView.class);
    target.rlBoxPrice = Utils.findRequiredViewAsType(source, R.id.rl_box_price, "field 'rlBoxPrice'", RelativeLayout.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvSendOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_original_price, "field 'tvSendOriginalPrice'", TextView.class);
    target.rlSendPrice = Utils.findRequiredViewAsType(source, R.id.rl_send_price, "field 'rlSendPrice'", RelativeLayout.class);
    target.tvFullReductionPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_reduction_price, "field 'tvFullReductionPrice'", TextView.class);
    target.rlFullReduction = Utils.findRequiredViewAsType(source, R.id.rl_full_reduction, "field 'rlFullReduction'", RelativeLayout.class);
    target.tvNewCustomerPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_price, "field 'tvNewCustomerPrice'", TextView.class);
    target.rlNewCustomer = Utils.findRequiredViewAsType(source, R.id.rl_new_customer, "field 'rlNewCustomer'", RelativeLayout.class);
    target.tvVouchersPrice = Utils.findRequiredViewAsType(source, R.id.tv_vouchers_price, "field 'tvVouchersPrice'", TextView.class);
    target.rlVouchers = Utils.findRequiredViewAsType(source, R.id.rl_vouchers, "field 'rlVouchers'", RelativeLayout.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    // findRequiredView does no cast, so riderView receives the view as a plain View whatever its
    // class; the same holds for viewOrderType below.
    target.riderView = Utils.findRequiredView(source, R.id.rider_view, "field 'riderView'");
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    target.tvCallRider = Utils.findRequiredViewAsType(source, R.id.tv_call_rider, "field 'tvCallRider'", TextView.class);
    target.rlCallRider = Utils.findRequiredViewAsType(source, R.id.rl_call_rider, "field 'rlCallRider'", RelativeLayout.class);
    target.ctvOrderType = Utils.findRequiredViewAsType(source, R.id.ctv_order_type, "field 'ctvOrderType'", CommonTextView.class);
    target.viewOrderType = Utils.findRequiredView(source, R.id.view_order_type, "field 'viewOrderType'");
    target.tvreply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvreply'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
  }

  /**
   * Reverses the constructor: it clears the stored activity, then nulls each view field so the
   * activity no longer references the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset; the local copy keeps the activity reachable for the
    // assignments that follow.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order. A field added to the
    // constructor needs a matching line here, or its view stays referenced after unbind.
    target.layoutOrderHead = null;
    target.tvSellerName = null;
    target.tvOneMoreOrder = null;
    target.rvDishes = null;
    target.tvCallSell = null;
    target.tvActualPrice = null;
    target.ctvExpectedTime = null;
    target.tvAddress = null;
    target.tvUserNamePhone = null;
    target.llDistribution = null;
    target.ctvSendWay = null;
    target.ctvOrderid = null;
    target.ctvPayWay = null;
    target.ctvCreateOrderTime = null;
    target.tvDiscountAlready = null;
    target.tvMoneyOff = null;
    target.tvBoxPrice = null;
    target.rlBoxPrice = null;
    target.tvSendPrice = null;
    target.tvSendOriginalPrice = null;
    target.rlSendPrice = null;
    target.tvFullReductionPrice = null;
    target.rlFullReduction = null;
    target.tvNewCustomerPrice = null;
    target.rlNewCustomer = null;
    target.tvVouchersPrice = null;
    target.rlVouchers = null;
    target.tvSettle = null;
    target.tvSendName = null;
    target.riderView = null;
    target.tvRiderName = null;
    target.tvCallRider = null;
    target.rlCallRider = null;
    target.ctvOrderType = null;
    target.viewOrderType = null;
    target.tvreply = null;
    target.tvCustomerService = null;
  }
}

/*
 * Connects VoucherListDetailsActivity's annotated view fields to the views in its layout. The
 * constructor looks up all eleven views by id, each one required and cast to its field's type, so
 * a missing id or a mismatched view type fails at bind time rather than later. No click listeners
 * are attached here; tap handling for records goes through the adapter's listener instead. unbind
 * clears every field exactly once and throws if it is called again after the bindings are gone.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class VoucherListDetailsActivity_ViewBinding implements Unbinder {
  private VoucherListDetailsActivity target;

  @UiThread
  public VoucherListDetailsActivity_ViewBinding(VoucherListDetailsActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherListDetailsActivity_ViewBinding(VoucherListDetailsActivity target, View source) {
    this.target = target;

    target.tvVoucherType = Utils.findRequiredViewAsType(source, R.id.tv_voucher_type, "field 'tvVoucherType'", TextView.class);
    target.tvMoneySymbol = Utils.findRequiredViewAsType(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlVoucherType = Utils.findRequiredViewAsType(source, R.id.rl_voucher_type, "field 'rlVoucherType'", RelativeLayout.class);
    // viewGrayLine is declared as a plain View, so it is found without a cast to a narrower type.
    target.viewGrayLine = Utils.findRequiredView(source, R.id.view_gray_line, "field 'viewGrayLine'");
    target.tvPaymentRule = Utils.findRequiredViewAsType(source, R.id.tv_payment_rule, "field 'tvPaymentRule'", TextView.class);
    target.ivVoucherSelect = Utils.findRequiredViewAsType(source, R.id.iv_voucher_select, "field 'ivVoucherSelect'", ImageView.class);
    target.rlVoucherBase = Utils.findRequiredViewAsType(source, R.id.rl_voucher_base, "field 'rlVoucherBase'", RelativeLayout.class);
    target.tvVoucherDesc = Utils.findRequiredViewAsType(source, R.id.tv_voucher_desc, "field 'tvVoucherDesc'", TextView.class);
    target.rlVoucherDesc = Utils.findRequiredViewAsType(source, R.id.rl_voucher_desc, "field 'rlVoucherDesc'", LinearLayout.class);
    target.rvVoucherHistoricalRecord = Utils.findRequiredViewAsType(source, R.id.rv_voucher_historical_record, "field 'rvVoucherHistoricalRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherListDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // released.
    target.tvVoucherType = null;
    target.tvMoneySymbol = null;
    target.tvPrice = null;
    target.rlVoucherType = null;
    target.viewGrayLine = null;
    target.tvPaymentRule = null;
    target.ivVoucherSelect = null;
    target.rlVoucherBase = null;
    target.tvVoucherDesc = null;
    target.rlVoucherDesc = null;
    target.rvVoucherHistoricalRecord = null;
  }
}

/*
 * Binds the views of the order remark screen onto the activity's fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the same four fields and may run only once.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class OrderAddRemarkActivity_ViewBinding implements Unbinder {
  private OrderAddRemarkActivity target;

  @UiThread
  public OrderAddRemarkActivity_ViewBinding(OrderAddRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddRemarkActivity_ViewBinding(OrderAddRemarkActivity target, View source) {
    this.target = target;

    target.etRemarkContent = Utils.findRequiredViewAsType(source, R.id.et_remark_content, "field 'etRemarkContent'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    target.tvBtnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_btn_confirm, "field 'tvBtnConfirm'", TextView.class);
    target.quicklyInputTopFlow = Utils.findRequiredViewAsType(source, R.id.quickly_input_top_flow, "field 'quicklyInputTopFlow'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddRemarkActivity target = this.target;
    // Clearing target first makes a second unbind call throw here rather than touch the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarkContent = null;
    target.tvRemarkLength = null;
    target.tvBtnConfirm = null;
    target.quicklyInputTopFlow = null;
  }
}

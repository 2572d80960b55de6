/*
 * Fills the activity's list field with the required view found by id, using the window's decor
 * view as root by default, and unbind clears the field again.
 */
package com.talvirio.hj.ecommerce.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class GoodEvaluateActivity_ViewBinding implements Unbinder {
  private GoodEvaluateActivity target;

  @UiThread
  public GoodEvaluateActivity_ViewBinding(GoodEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodEvaluateActivity_ViewBinding(GoodEvaluateActivity target, View source) {
    this.target = target;

    target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodEvaluateActivity target = this.target;
    // Unbind may run only once; the first call nulls target, so a second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluateList = null;
  }
}

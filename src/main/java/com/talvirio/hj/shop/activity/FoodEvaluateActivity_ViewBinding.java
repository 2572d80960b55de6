/*
 * Connects FoodEvaluateActivity's rvEvaluateList field to the view with id rv_evaluate_list. By
 * default it looks the view up in the window's decor view. unbind clears that field and releases
 * the activity, and it may run only once.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class FoodEvaluateActivity_ViewBinding implements Unbinder {
  private FoodEvaluateActivity target;

  @UiThread
  public FoodEvaluateActivity_ViewBinding(FoodEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodEvaluateActivity_ViewBinding(FoodEvaluateActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view that is not a RecyclerView fails the binding
    // with an exception.
    target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodEvaluateActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvaluateList = null;
  }
}

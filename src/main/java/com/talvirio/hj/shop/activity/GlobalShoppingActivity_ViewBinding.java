/*
 * Connects GlobalShoppingActivity's recyclerview and srlRefresh fields to the views with matching
 * ids. By default it searches the window's decor view, or the given root view otherwise. unbind
 * nulls both fields and releases the activity; a second call throws IllegalStateException.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

public class GlobalShoppingActivity_ViewBinding implements Unbinder {
  private GlobalShoppingActivity target;

  @UiThread
  public GlobalShoppingActivity_ViewBinding(GlobalShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalShoppingActivity_ViewBinding(GlobalShoppingActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id, or a view of another class than the field's, stops
    // binding with an exception, so the layout must hold both views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.srlRefresh = null;
  }
}

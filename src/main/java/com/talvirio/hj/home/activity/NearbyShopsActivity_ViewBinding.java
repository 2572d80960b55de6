/*
 * Finds the activity's tag row and merchant list by id and assigns them to its fields, searching
 * the window's decor view unless another root is passed. A missing view or one of the wrong type
 * fails during the lookup. unbind nulls both fields and the stored target, so calling it a second
 * time throws IllegalStateException.
 */
package com.talvirio.hj.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;

public class NearbyShopsActivity_ViewBinding implements Unbinder {
  private NearbyShopsActivity target;

  @UiThread
  public NearbyShopsActivity_ViewBinding(NearbyShopsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyShopsActivity_ViewBinding(NearbyShopsActivity target, View source) {
    this.target = target;

    target.nearShopTflTopFlow = Utils.findRequiredViewAsType(source, R.id.near_shop_tfl_top_flow, "field 'nearShopTflTopFlow'", TagFlowLayout.class);
    target.rvNearList = Utils.findRequiredViewAsType(source, R.id.rv_near_list, "field 'rvNearList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyShopsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.nearShopTflTopFlow = null;
    target.rvNearList = null;
  }
}

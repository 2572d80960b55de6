/*
 * Copies the rv_hot_sort_type view from the inflated header into
 * HeaderHotSortRecycleView.rvHotSortType, throwing if the view is missing or is not a
 * RecyclerView, and sets the field back to null on unbind.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class HeaderHotSortRecycleView_ViewBinding implements Unbinder {
  private HeaderHotSortRecycleView target;

  @UiThread
  public HeaderHotSortRecycleView_ViewBinding(HeaderHotSortRecycleView target, View source) {
    this.target = target;

    target.rvHotSortType = Utils.findRequiredViewAsType(source, R.id.rv_hot_sort_type, "field 'rvHotSortType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderHotSortRecycleView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotSortType = null;
  }
}

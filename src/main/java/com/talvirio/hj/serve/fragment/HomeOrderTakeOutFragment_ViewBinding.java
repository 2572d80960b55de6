/*
 * ButterKnife view binding for the take-out order fragment. Its constructor assigns three views to
 * fragment fields, and `findRequiredViewAsType` fails if an id is missing or has the wrong view
 * type. `unbind` drops the target first, so a second call throws, and then nulls each field.
 */
package com.talvirio.hj.serve.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

/**
 * Binds take-out order views by id. Field names differ from the ids, for example mTabRecyclerView
 * holds the RecyclerView order_takeout_tab_rc.
 */
public class HomeOrderTakeOutFragment_ViewBinding implements Unbinder {
  private HomeOrderTakeOutFragment target;

  @UiThread
  public HomeOrderTakeOutFragment_ViewBinding(HomeOrderTakeOutFragment target, View source) {
    this.target = target;

    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_takeout_tab_rc, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_takeout_smart, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.orderTakeout = Utils.findRequiredViewAsType(source, R.id.order_takeout_rc, "field 'orderTakeout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderTakeOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.orderTakeout = null;
  }
}

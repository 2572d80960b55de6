/*
 * Assigns the fragment's three view fields from the inflated layout by id when constructed, and
 * nulls them again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, naming the field in its message. unbind may run once; a second call throws
 * IllegalStateException because target is already null.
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

public class HomeOrderGroupFragment_ViewBinding implements Unbinder {
  private HomeOrderGroupFragment target;

  @UiThread
  public HomeOrderGroupFragment_ViewBinding(HomeOrderGroupFragment target, View source) {
    this.target = target;

    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_group_tab_rc, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_group_smart, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.orderGroup = Utils.findRequiredViewAsType(source, R.id.order_group_rc, "field 'orderGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.orderGroup = null;
  }
}

/*
 * ButterKnife view binding for the shop order fragment. The constructor looks up the tab list,
 * refresh layout and order list by id and assigns them to the fragment's fields. `unbind` sets
 * those fields back to null.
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

public class HomeOrderShopFragment_ViewBinding implements Unbinder {
  private HomeOrderShopFragment target;

  @UiThread
  public HomeOrderShopFragment_ViewBinding(HomeOrderShopFragment target, View source) {
    this.target = target;

    target.order_shop_tab_rc = Utils.findRequiredViewAsType(source, R.id.order_shop_tab_rc, "field 'order_shop_tab_rc'", RecyclerView.class);
    target.order_shop_smart = Utils.findRequiredViewAsType(source, R.id.order_shop_smart, "field 'order_shop_smart'", SmartRefreshLayout.class);
    target.order_shop_rc = Utils.findRequiredViewAsType(source, R.id.order_shop_rc, "field 'order_shop_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderShopFragment target = this.target;
    // A second `unbind` throws because `target` was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_shop_tab_rc = null;
    target.order_shop_smart = null;
    target.order_shop_rc = null;
  }
}

/*
 * Binds and releases the single view field of OrderInformActivity for ButterKnife. The constructor
 * finds the list view by id under the given root, which defaults to the window's decor view, and
 * unbind clears that field and the stored target.
 */
package com.talvirio.hj.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.AppSimpleListView;
import com.talvirio.hj.R;

public class OrderInformActivity_ViewBinding implements Unbinder {
  private OrderInformActivity target;

  @UiThread
  public OrderInformActivity_ViewBinding(OrderInformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInformActivity_ViewBinding(OrderInformActivity target, View source) {
    this.target = target;

    target.aslOrderInform = Utils.findRequiredViewAsType(source, R.id.asl_order_inform, "field 'aslOrderInform'", AppSimpleListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInformActivity target = this.target;
    // target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aslOrderInform = null;
  }
}

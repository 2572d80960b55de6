/*
 * Connects MapShopActivity's three text buttons and its back image to the views tv_btn_1,
 * tv_btn_2, tv_btn_3 and top_back. By default it searches the window's decor view. unbind clears
 * all four fields and drops the activity reference; calling it a second time throws
 * IllegalStateException.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class MapShopActivity_ViewBinding implements Unbinder {
  private MapShopActivity target;

  @UiThread
  public MapShopActivity_ViewBinding(MapShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapShopActivity_ViewBinding(MapShopActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class ends binding with an
    // exception, so the layout and the field types must agree.
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_1, "field 'tvBtn1'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_2, "field 'tvBtn2'", TextView.class);
    target.tvBtn3 = Utils.findRequiredViewAsType(source, R.id.tv_btn_3, "field 'tvBtn3'", TextView.class);
    target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.topBack = null;
  }
}

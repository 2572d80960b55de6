/*
 * Copies ten views from the inflated store-eat header into the matching fields of
 * HeaderStoreEatTagFlowLayout, and clears all ten on unbind. Each view is looked up by id and
 * checked against its expected type. The target's initView and switchTag dereference these fields
 * directly, so they rely on this binding having run first.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class HeaderStoreEatTagFlowLayout_ViewBinding implements Unbinder {
  private HeaderStoreEatTagFlowLayout target;

  @UiThread
  public HeaderStoreEatTagFlowLayout_ViewBinding(HeaderStoreEatTagFlowLayout target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the header or the view has another type, so the
    // layout must contain all ten ids.
    target.rvStoreEatType = Utils.findRequiredViewAsType(source, R.id.rv_store_eat_type, "field 'rvStoreEatType'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_home_back, "field 'tvMore'", TextView.class);
    target.tvChangeBatch = Utils.findRequiredViewAsType(source, R.id.tv_change_batch, "field 'tvChangeBatch'", TextView.class);
    target.llBgLeft = Utils.findRequiredViewAsType(source, R.id.ll_bg_left, "field 'llBgLeft'", LinearLayout.class);
    target.llBgRight = Utils.findRequiredViewAsType(source, R.id.ll_bg_right, "field 'llBgRight'", LinearLayout.class);
    target.tvLeftContent = Utils.findRequiredViewAsType(source, R.id.tv_left_content, "field 'tvLeftContent'", TextView.class);
    target.tvRightContent = Utils.findRequiredViewAsType(source, R.id.tv_right_content, "field 'tvRightContent'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderStoreEatTagFlowLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is released before the fields are nulled, so a second unbind fails at the check above
    // instead of repeating the work.
    this.target = null;

    // Nulling drops the header's references to these views.
    target.rvStoreEatType = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.tvChangeBatch = null;
    target.llBgLeft = null;
    target.llBgRight = null;
    target.tvLeftContent = null;
    target.tvRightContent = null;
    target.ivLeft = null;
    target.ivRight = null;
  }
}

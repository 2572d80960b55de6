/*
 * Binds every view field of a NearbyShopsAdapter.ViewHolder to the matching child of a row view,
 * and can later clear those fields again. The constructor looks up each field by resource id
 * through the ButterKnife Utils helpers, which throw if a required view is missing or has the
 * wrong type. unbind sets the same fields back to null. unbind may run only once per binding; a
 * second call throws because the held target is already gone.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;

public class NearbyShopsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, and that null is what marks a
   * binding as already cleared.
   */
  private NearbyShopsAdapter.ViewHolder target;

  @UiThread
  public NearbyShopsAdapter$ViewHolder_ViewBinding(NearbyShopsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'categoryRecycler'", RecyclerView.class);
    target.llShopTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_shop_title_container, "field 'llShopTitleContainer'", FlowLayout.class);
    target.tflActivities = Utils.findRequiredViewAsType(source, R.id.tfl_activities, "field 'tflActivities'", TagFlowLayout.class);
    target.tvSendTipPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_tip_price, "field 'tvSendTipPrice'", TextView.class);
    // This field is a plain View, so it is looked up without a type check or cast, unlike the
    // other fields.
    target.viewSendTipGap = Utils.findRequiredView(source, R.id.view_send_tip_gap, "field 'viewSendTipGap'");
    target.categoryStoreName = Utils.findRequiredViewAsType(source, R.id.category_store_name, "field 'categoryStoreName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'tvAveragePrice'", TextView.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartPrice'", TextView.class);
    target.tvShopAllSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_sale_count, "field 'tvShopAllSaleCount'", TextView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvShowLabel = Utils.findRequiredViewAsType(source, R.id.tv_show_label, "field 'tvShowLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the field resets below still
    // reach the holder.
    NearbyShopsAdapter.ViewHolder target = this.target;
    // Guards against a double unbind. Without it, the second call would fail with a
    // NullPointerException instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecycler = null;
    target.llShopTitleContainer = null;
    target.tflActivities = null;
    target.tvSendTipPrice = null;
    target.viewSendTipGap = null;
    target.categoryStoreName = null;
    target.tvDistance = null;
    target.tvAveragePrice = null;
    target.tvStartPrice = null;
    target.tvShopAllSaleCount = null;
    target.ivScore = null;
    target.tvScore = null;
    target.tvShowLabel = null;
  }
}

/*
 * Looks up each view of the classification screen by resource id and stores it in the matching
 * ClassificationActivity field, and unbind sets the same fields back to null. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set on the
 * activity. Every lookup is required: an id that is absent, or whose view is not of the stated
 * class, makes the constructor throw instead of leaving a field null. The quoted field string
 * passed to each lookup is used only in that exception's message.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.BadgeCountView;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;

public class ClassificationActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it becomes null after the first unbind and then
   * marks the binding as released.
   */
  private ClassificationActivity target;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // Uses the whole window's decor view as the search root, so views anywhere in the window, such
    // as the toolbar and app bar, are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target, View source) {
    this.target = target;

    // The binding runs on the UI thread and assigns fields one by one, so if a later lookup
    // throws, the fields assigned before it stay set.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.activity_title_toolbar, "field 'toolbaretail'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbarIcon'", ImageView.class);
    target.ivWhiteBack = Utils.findRequiredViewAsType(source, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recycler_view, "field 'categoryRecyclerView'", RecyclerView.class);
    target.flBackContainer = Utils.findRequiredViewAsType(source, R.id.fl_back_container, "field 'flBackContainer'", FrameLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", FrameLayout.class);
    target.badgeCount = Utils.findRequiredViewAsType(source, R.id.badge_count, "field 'badgeCount'", BadgeCountView.class);
    target.rvScrollMenu = Utils.findRequiredViewAsType(source, R.id.rv_scroll_menu, "field 'rvScrollMenu'", RecyclerView.class);
    target.tflTopFlow = Utils.findRequiredViewAsType(source, R.id.tfl_top_flow, "field 'tflTopFlow'", TagFlowLayout.class);
    // Bound as a plain View with no class check, so any view class at this id passes; only its
    // presence is required.
    target.viewShadowF7F8Ff = Utils.findRequiredView(source, R.id.view_shadow_f7f8ff, "field 'viewShadowF7F8Ff'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second call fails here instead of doing nothing, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object stops referencing the activity, and the check above
    // rejects any later call.
    this.target = null;

    target.appBar = null;
    target.toolbaretail = null;
    target.toolbarTitle = null;
    target.tvDiscountTitle = null;
    target.toolbarIcon = null;
    target.ivWhiteBack = null;
    target.categoryRecyclerView = null;
    target.flBackContainer = null;
    target.ivCart = null;
    target.badgeCount = null;
    target.rvScrollMenu = null;
    target.tflTopFlow = null;
    target.viewShadowF7F8Ff = null;
  }
}

/*
 * Binds the takeout category screen's views onto its fields and routes clicks on the cart,
 * message, back and search views to onViewClicked. Each lookup throws if the id is missing, and
 * typed fields also throw if the view has another type. The constructor keeps the four clickable
 * views so unbind can detach their listeners. unbind then clears the fields and may run only once.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.BadgeCountView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.home.widgets.SmoothListView.SmoothListView;

public class SendCategoryActivity_ViewBinding implements Unbinder {
  private SendCategoryActivity target;

  /**
   * Views that carry click listeners. unbind needs them because back and search are not stored on
   * the activity.
   */
  private View cartView;
  private View rlMessageView;
  private View topBackView;
  private View searchView;

  /**
   * Searches the whole window through the decor view.
   */
  @UiThread
  public SendCategoryActivity_ViewBinding(SendCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCategoryActivity_ViewBinding(final SendCategoryActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.topCenterTitleChild = Utils.findRequiredViewAsType(source, R.id.top_center_title_child, "field 'topCenterTitleChild'", TextView.class);
    // The cart is both a field and a click target, so it is looked up once and then cast.
    // cartView keeps this view, and unbind uses it to drop the cart's listener.
    View view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", FrameLayout.class);
    cartView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUnreadMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_message_count, "field 'tvUnreadMessageCount'", TextView.class);
    target.ll_background = Utils.findRequiredView(source, R.id.ll_background, "field 'll_background'");
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listview_second, "field 'smoothListView'", SmoothListView.class);
    target.badgeCount = Utils.findRequiredViewAsType(source, R.id.badge_count, "field 'badgeCount'", BadgeCountView.class);
    // Back and search are only click targets, so they are found without a cast and have no
    // activity field.
    view = Utils.findRequiredView(source, R.id.top_back_child, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCategoryActivity target = this.target;
    // Nulling target first makes a repeated unbind throw here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.topCenterTitleChild = null;
    target.ivCart = null;
    target.rlMessage = null;
    target.tvUnreadMessageCount = null;
    target.ll_background = null;
    target.smoothListView = null;
    target.badgeCount = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    cartView.setOnClickListener(null);
    cartView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

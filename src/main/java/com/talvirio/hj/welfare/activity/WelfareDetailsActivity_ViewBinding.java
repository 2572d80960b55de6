/*
 * Connects WelfareDetailsActivity's @BindView fields and its @OnClick handler to the views of a
 * root view, and undoes that on unbind. The constructor looks up each id, casts it and assigns the
 * activity field. Each of the eight clickable views also gets a DebouncingOnClickListener that
 * forwards to onViewClicked, and that view is kept in a view field. unbind clears the activity
 * fields and then uses those view fields to detach the listeners.
 */
package com.talvirio.hj.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class WelfareDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null by unbind, which makes a second unbind call throw.
   */
  private WelfareDetailsActivity target;

  /**
   * One field per clickable view, eight in total, kept only so unbind can remove their listeners.
   */
  private View view2131363773;

  private View view2131363899;

  private View view2131363568;

  private View view2131363573;

  private View view2131363950;

  private View view2131363994;

  private View view2131363531;

  private View view2131363575;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public WelfareDetailsActivity_ViewBinding(WelfareDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareDetailsActivity_ViewBinding(final WelfareDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_bar_back, "field 'tvNoBarBack' and method 'onViewClicked'");
    target.tvNoBarBack = Utils.castView(view, R.id.tv_no_bar_back, "field 'tvNoBarBack'", TextView.class);
    view2131363773 = view;
    // ButterKnife's debouncing listener filters back-to-back clicks before forwarding.
    // onViewClicked then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view2131363899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view2131363568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tvComplaint' and method 'onViewClicked'");
    target.tvComplaint = Utils.castView(view, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    view2131363573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views get no listener and no view field.
    target.rlToolbarWithoutBack = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_without_back, "field 'rlToolbarWithoutBack'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onViewClicked'");
    target.tvSupport = Utils.castView(view, R.id.tv_support, "field 'tvSupport'", TextView.class);
    view2131363950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLineTop = Utils.findRequiredViewAsType(source, R.id.iv_line_top, "field 'ivLineTop'", ImageView.class);
    target.flWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'flWebContainer'", FrameLayout.class);
    target.llSupport = Utils.findRequiredViewAsType(source, R.id.ll_support, "field 'llSupport'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131363994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_update, "field 'tvBackUpdate' and method 'onViewClicked'");
    target.tvBackUpdate = Utils.castView(view, R.id.tv_back_update, "field 'tvBackUpdate'", TextView.class);
    view2131363531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131363575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPreview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoBarBack = null;
    target.tvShare = null;
    target.tvCollect = null;
    target.tvComplaint = null;
    target.rlToolbarWithoutBack = null;
    target.tvSupport = null;
    target.ivLineTop = null;
    target.flWebContainer = null;
    target.llSupport = null;
    target.tvUpdate = null;
    target.llUpdate = null;
    target.tvBackUpdate = null;
    target.tvConfirm = null;
    target.llPreview = null;

    // Each anonymous listener captures the activity, so removing it stops the views from holding
    // the activity.
    view2131363773.setOnClickListener(null);
    view2131363773 = null;
    view2131363899.setOnClickListener(null);
    view2131363899 = null;
    view2131363568.setOnClickListener(null);
    view2131363568 = null;
    view2131363573.setOnClickListener(null);
    view2131363573 = null;
    view2131363950.setOnClickListener(null);
    view2131363950 = null;
    view2131363994.setOnClickListener(null);
    view2131363994 = null;
    view2131363531.setOnClickListener(null);
    view2131363531 = null;
    view2131363575.setOnClickListener(null);
    view2131363575 = null;
  }
}

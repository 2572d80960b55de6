/*
 * Connects a ShoppingCommentSubmitActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It attaches a debouncing click listener to
 * the six clickable views, and all six forward to the activity's single onViewClicked method.
 * Those six views are also kept in this object's own fields so that unbind can detach their
 * listeners. Binding must happen after the layout is in place, and unbind reverses the work once.
 */
package com.talvirio.hj.ecommerce.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.serve.widget.EvaluateXLHRatingBar;

public class ShoppingCommentSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ShoppingCommentSubmitActivity target;

  /**
   * Holds the anonymous checkbox view only so that unbind can remove its click listener. The other
   * five View fields below serve the same purpose for their views.
   */
  private View shopAnonymousView;

  private View flavorGoodsStarView;

  private View speedGoodsStarView;

  private View qualityGoodsStarView;

  private View shopIvCameraRlView;

  private View evaluateBtnSubmitView;

  @UiThread
  public ShoppingCommentSubmitActivity_ViewBinding(ShoppingCommentSubmitActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCommentSubmitActivity_ViewBinding(final ShoppingCommentSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // Clickable views are fetched as a plain View and then cast. This lets the same reference fill
    // the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.shop_anonymous, "field 'shopAnonymous' and method 'onViewClicked'");
    target.shopAnonymous = Utils.castView(view, R.id.shop_anonymous, "field 'shopAnonymous'", CheckBox.class);
    shopAnonymousView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // double tap does not run onViewClicked twice. Every clickable view shares this handler, so
    // onViewClicked must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flavor_goods_star, "field 'flavorGoodsStar' and method 'onViewClicked'");
    target.flavorGoodsStar = Utils.castView(view, R.id.flavor_goods_star, "field 'flavorGoodsStar'", EvaluateXLHRatingBar.class);
    flavorGoodsStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_goods_star, "field 'speedGoodsStar' and method 'onViewClicked'");
    target.speedGoodsStar = Utils.castView(view, R.id.speed_goods_star, "field 'speedGoodsStar'", EvaluateXLHRatingBar.class);
    speedGoodsStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_goods_star, "field 'qualityGoodsStar' and method 'onViewClicked'");
    target.qualityGoodsStar = Utils.castView(view, R.id.quality_goods_star, "field 'qualityGoodsStar'", EvaluateXLHRatingBar.class);
    qualityGoodsStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopEditText = Utils.findRequiredViewAsType(source, R.id.shop_edit_text, "field 'shopEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_iv_camera_rl, "field 'shopIvCameraRl' and method 'onViewClicked'");
    target.shopIvCameraRl = Utils.castView(view, R.id.shop_iv_camera_rl, "field 'shopIvCameraRl'", ImageView.class);
    shopIvCameraRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopGrPhoto = Utils.findRequiredViewAsType(source, R.id.shop_gr_photo, "field 'shopGrPhoto'", GridView.class);
    target.shopEvaluateRecycler = Utils.findRequiredViewAsType(source, R.id.shop_evaluate_recycler, "field 'shopEvaluateRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_btn_submit, "field 'evaluateBtnSubmit' and method 'onViewClicked'");
    target.evaluateBtnSubmit = Utils.castView(view, R.id.evaluate_btn_submit, "field 'evaluateBtnSubmit'", Button.class);
    evaluateBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the activity's fields can still
    // be cleared below.
    ShoppingCommentSubmitActivity target = this.target;
    // A second unbind fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the old view tree be released while the activity
    // object lives on.
    target.tvShopName = null;
    target.shopAnonymous = null;
    target.flavorGoodsStar = null;
    target.speedGoodsStar = null;
    target.qualityGoodsStar = null;
    target.shopEditText = null;
    target.shopIvCameraRl = null;
    target.shopGrPhoto = null;
    target.shopEvaluateRecycler = null;
    target.evaluateBtnSubmit = null;
    target.llSpeed = null;

    // Each anonymous listener holds the activity, so the listeners are removed to keep the views
    // from reaching it.
    shopAnonymousView.setOnClickListener(null);
    shopAnonymousView = null;
    flavorGoodsStarView.setOnClickListener(null);
    flavorGoodsStarView = null;
    speedGoodsStarView.setOnClickListener(null);
    speedGoodsStarView = null;
    qualityGoodsStarView.setOnClickListener(null);
    qualityGoodsStarView = null;
    shopIvCameraRlView.setOnClickListener(null);
    shopIvCameraRlView = null;
    evaluateBtnSubmitView.setOnClickListener(null);
    evaluateBtnSubmitView = null;
  }
}

/*
 * Binds ShopCommentActivity's view fields to layout views by id and sends clicks on six of them to
 * its onViewClicked. The constructor looks the views up under the given root, so it needs the
 * activity's layout to be in place already. unbind then clears the fields and detaches the
 * listeners, and it may run only once.
 */
package com.talvirio.hj.serve.activity;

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

public class ShopCommentActivity_ViewBinding implements Unbinder {
  private ShopCommentActivity target;

  /**
   * Views that received click listeners are kept so that unbind can detach them; views bound only
   * as fields need no such reference.
   */
  private View shopAnonymousView;
  private View flavorGoodsStarView;
  private View speedGoodsStarView;
  private View qualityGoodsStarView;
  private View shopIvCameraRlView;
  private View evaluateBtnSubmitView;

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    // Searches from the window's decor view, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentActivity_ViewBinding(final ShopCommentActivity target, View source) {
    this.target = target;

    View view;
    // Fields with no click handler are looked up and cast in one step.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The description names the field and method for the error Butter Knife reports when the view
    // is not found; the view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.shop_anonymous, "field 'shopAnonymous' and method 'onViewClicked'");
    target.shopAnonymous = Utils.castView(view, R.id.shop_anonymous, "field 'shopAnonymous'", CheckBox.class);
    shopAnonymousView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another and forwards
    // the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rating bars get the same click routing, but onViewClicked has no case for them, so their
    // ratings reach the activity only through the listeners set in initView.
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
    // The camera and the submit button are the two ids that onViewClicked acts on.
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
    ShopCommentActivity target = this.target;
    // A second unbind fails at once because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no stale view references.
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

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // binding or the activity.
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

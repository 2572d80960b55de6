/*
 * Binds thirty-three views of the shop screen to fields of an EshopActivity and releases them on
 * unbind. The constructor resolves every field from one root view, and unbind nulls the same
 * thirty-three fields. Both lists must change together when a view is added, removed or renamed in
 * the layout.
 */
package com.talvirio.hj.ecommerce.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.shop.custom.ExpandableLayout;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;

public class EshopActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which uses null to detect a repeated call.
   */
  private EshopActivity target;

  /**
   * Uses the decor view as the root, so the activity's content view must be set before binding.
   */
  @UiThread
  public EshopActivity_ViewBinding(EshopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if its id is missing from
   * source or the view has another type. One missing view aborts the whole binding, leaving later
   * fields unset.
   */
  @UiThread
  public EshopActivity_ViewBinding(EshopActivity target, View source) {
    this.target = target;

    // shopCarView here comes from R.id.scv_shopcar_view. The search screen's binding resolves a
    // field of the same name from R.id.car_mainfl, so a change to a shared layout must respect
    // both ids.
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.scv_shopcar_view, "field 'shopCarView'", EShopCarView.class);
    target.shopDetailsLinear = Utils.findRequiredViewAsType(source, R.id.shop_details_linear, "field 'shopDetailsLinear'", CoordinatorLayout.class);
    target.rvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'", MaxHeightRecyclerView.class);
    target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'ablAppBar'", AppBarLayout.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
    target.clearShopList = Utils.findRequiredViewAsType(source, R.id.clear_shop_list, "field 'clearShopList'", TextView.class);
    // blackView is looked up untyped, so any view under R.id.blackview is accepted. The field's
    // spelling differs from the search screen's blackview.
    target.blackView = Utils.findRequiredView(source, R.id.blackview, "field 'blackView'");
    target.rlEvaluateContainer = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_container, "field 'rlEvaluateContainer'", RelativeLayout.class);
    target.ivNoBarBack = Utils.findRequiredViewAsType(source, R.id.iv_no_bar_back, "field 'ivNoBarBack'", ImageView.class);
    // The avatar fields are typed as plain ImageView, so any ImageView subclass in the layout
    // passes the cast.
    target.civShopAvatar = Utils.findRequiredViewAsType(source, R.id.civ_shop_avatar, "field 'civShopAvatar'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvBulletin = Utils.findRequiredViewAsType(source, R.id.tv_bulletin, "field 'tvBulletin'", TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    target.tvUserScoreContent = Utils.findRequiredViewAsType(source, R.id.tv_user_score_content, "field 'tvUserScoreContent'", TextView.class);
    target.civUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_user_avatar, "field 'civUserAvatar'", ImageView.class);
    // This field and elExpandableLayout need the layout to hold those exact custom classes or a
    // subclass of them, or the type check throws.
    target.tflActivities = Utils.findRequiredViewAsType(source, R.id.tfl_activities, "field 'tflActivities'", TagFlowLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivBtnSearch = Utils.findRequiredViewAsType(source, R.id.iv_btn_search, "field 'ivBtnSearch'", ImageView.class);
    target.tvBulletinExpand = Utils.findRequiredViewAsType(source, R.id.tv_bulletin_expand, "field 'tvBulletinExpand'", TextView.class);
    target.tvShopScoreExpand = Utils.findRequiredViewAsType(source, R.id.tv_shop_score_expand, "field 'tvShopScoreExpand'", TextView.class);
    target.ivArrowExpand = Utils.findRequiredViewAsType(source, R.id.iv_arrow_expand, "field 'ivArrowExpand'", ImageView.class);
    target.elExpandableLayout = Utils.findRequiredViewAsType(source, R.id.el_expandable_layout, "field 'elExpandableLayout'", ExpandableLayout.class);
    target.tvContainerSearch = Utils.findRequiredViewAsType(source, R.id.tv_container_search, "field 'tvContainerSearch'", TextView.class);
    target.rvFoodsType = Utils.findRequiredViewAsType(source, R.id.rv_foods_type, "field 'rvFoodsType'", RecyclerView.class);
    target.rvFoods = Utils.findRequiredViewAsType(source, R.id.rv_foods, "field 'rvFoods'", RecyclerView.class);
    target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.rlShoppingcartTopbar = Utils.findRequiredViewAsType(source, R.id.rl_shoppingcart_topbar, "field 'rlShoppingcartTopbar'", RelativeLayout.class);
    target.llRvlistContainer = Utils.findRequiredViewAsType(source, R.id.ll_rvlist_container, "field 'llRvlistContainer'", LinearLayout.class);
    target.llShopTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_shop_top_container, "field 'llShopTopContainer'", LinearLayout.class);
    target.rlToolbarWithoutBack = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_without_back, "field 'rlToolbarWithoutBack'", RelativeLayout.class);
    target.tvShopDetail = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail, "field 'tvShopDetail'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
  }

  /**
   * Throws if the binding was already cleared. this.target is dropped first, and then every bound
   * field is nulled so the activity no longer keeps its views alive after teardown. Subclasses
   * that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EshopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCarView = null;
    target.shopDetailsLinear = null;
    target.rvShoppingCart = null;
    target.ablAppBar = null;
    target.toolbaretail = null;
    target.clearShopList = null;
    target.blackView = null;
    target.rlEvaluateContainer = null;
    target.ivNoBarBack = null;
    target.civShopAvatar = null;
    target.tvShopName = null;
    target.tvBulletin = null;
    target.tvShopScore = null;
    target.tvUserScoreContent = null;
    target.civUserAvatar = null;
    target.tflActivities = null;
    target.ivShare = null;
    target.ivBtnSearch = null;
    target.tvBulletinExpand = null;
    target.tvShopScoreExpand = null;
    target.ivArrowExpand = null;
    target.elExpandableLayout = null;
    target.tvContainerSearch = null;
    target.rvFoodsType = null;
    target.rvFoods = null;
    target.flHeaderContainer = null;
    target.tvHeader = null;
    target.rlShoppingcartTopbar = null;
    target.llRvlistContainer = null;
    target.llShopTopContainer = null;
    target.rlToolbarWithoutBack = null;
    target.tvShopDetail = null;
    target.toolbarLayout = null;
  }
}

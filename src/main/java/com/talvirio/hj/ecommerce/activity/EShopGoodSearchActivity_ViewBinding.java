/*
 * Binds the views of the goods search screen to fields of an EShopGoodSearchActivity and releases
 * them later. The constructor resolves all sixteen bound fields from one root view, and unbind
 * nulls the same sixteen fields. Both lists must change together whenever a field or layout id is
 * added, removed or renamed.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;

public class EShopGoodSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind runs; afterwards null marks the binding as cleared.
   */
  private EShopGoodSearchActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or every lookup fails.
   */
  @UiThread
  public EShopGoodSearchActivity_ViewBinding(EShopGoodSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and casts the view to the field's type. A missing id or a wrong
   * type throws IllegalStateException, naming the field from the quoted description. shopCarView
   * is resolved from R.id.car_mainfl, not from an id that matches its field name.
   */
  @UiThread
  public EShopGoodSearchActivity_ViewBinding(EShopGoodSearchActivity target, View source) {
    this.target = target;

    target.ivNoBarBack = Utils.findRequiredViewAsType(source, R.id.iv_no_bar_back, "field 'ivNoBarBack'", ImageView.class);
    target.rlTopToolbar = Utils.findRequiredViewAsType(source, R.id.rl_top_toolbar, "field 'rlTopToolbar'", RelativeLayout.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'ablAppBar'", AppBarLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    // blackview is taken as a plain View, so no type check is made on it.
    target.blackview = Utils.findRequiredView(source, R.id.blackview, "field 'blackview'");
    target.clearShopList = Utils.findRequiredViewAsType(source, R.id.clear_shop_list, "field 'clearShopList'", TextView.class);
    target.rlShoppingcartTopbar = Utils.findRequiredViewAsType(source, R.id.rl_shoppingcart_topbar, "field 'rlShoppingcartTopbar'", RelativeLayout.class);
    target.rvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'", MaxHeightRecyclerView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", EShopCarView.class);
    target.shopDetailsLinear = Utils.findRequiredViewAsType(source, R.id.shop_details_linear, "field 'shopDetailsLinear'", CoordinatorLayout.class);
    target.etSearchFactor = Utils.findRequiredViewAsType(source, R.id.et_search_factor, "field 'etSearchFactor'", EditText.class);
    target.ivSearchBtnClear = Utils.findRequiredViewAsType(source, R.id.iv_search_btn_clear, "field 'ivSearchBtnClear'", ImageView.class);
    target.tvSearchBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_btn_search, "field 'tvSearchBtnSearch'", TextView.class);
  }

  /**
   * A second call throws, because this.target is already null by then. Each view field is then set
   * to null so the activity no longer references the view tree, and subclasses that override this
   * must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EShopGoodSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoBarBack = null;
    target.rlTopToolbar = null;
    target.toolbaretail = null;
    target.toolbarLayout = null;
    target.ablAppBar = null;
    target.rvSearchResult = null;
    target.blackview = null;
    target.clearShopList = null;
    target.rlShoppingcartTopbar = null;
    target.rvShoppingCart = null;
    target.carContainer = null;
    target.shopCarView = null;
    target.shopDetailsLinear = null;
    target.etSearchFactor = null;
    target.ivSearchBtnClear = null;
    target.tvSearchBtnSearch = null;
  }
}

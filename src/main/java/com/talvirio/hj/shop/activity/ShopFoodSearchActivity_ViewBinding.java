/*
 * Binds the views of the food search screen to fields of ShopFoodSearchActivity through Butter
 * Knife and releases them again. A constructor looks up each view by id under a root view, casts
 * it to the field's type and assigns it to the activity. unbind() then nulls the same fields. The
 * bindings are made once, from the UI thread, after the layout is inflated, and unbind() may run
 * only once per binding.
 */
package com.talvirio.hj.shop.activity;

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
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;
import com.talvirio.hj.shop.custom.ShopCarView;

public class ShopFoodSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value means the bindings were already
     * released.
     */
    private ShopFoodSearchActivity target;

    @UiThread
    public ShopFoodSearchActivity_ViewBinding(ShopFoodSearchActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // is reachable; the content view must already be set, or the lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopFoodSearchActivity_ViewBinding(ShopFoodSearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is only used in that error message.
        target.ivNoBarBack = Utils.findRequiredViewAsType(source, R.id.iv_no_bar_back, "field 'ivNoBarBack'", ImageView.class);
        target.rlTopToolbar = Utils.findRequiredViewAsType(source, R.id.rl_top_toolbar, "field 'rlTopToolbar'", RelativeLayout.class);
        target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'ablAppBar'", AppBarLayout.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        // Bound without a type check because the field is kept as a plain View.
        target.blackview = Utils.findRequiredView(source, R.id.blackview, "field 'blackview'");
        target.clearShopList = Utils.findRequiredViewAsType(source, R.id.clear_shopping_list, "field 'clearShopList'", TextView.class);
        target.rlShoppingcartTopbar = Utils.findRequiredViewAsType(source, R.id.rl_shoppingcart_topbar, "field 'rlShoppingcartTopbar'", RelativeLayout.class);
        target.rvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'", MaxHeightRecyclerView.class);
        target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
        target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", ShopCarView.class);
        target.shopDetailsLinear = Utils.findRequiredViewAsType(source, R.id.linear_shop_details, "field 'shopDetailsLinear'", CoordinatorLayout.class);
        target.etSearchFactor = Utils.findRequiredViewAsType(source, R.id.et_search_factor, "field 'etSearchFactor'", EditText.class);
        target.ivSearchBtnClear = Utils.findRequiredViewAsType(source, R.id.iv_search_btn_clear, "field 'ivSearchBtnClear'", ImageView.class);
        target.tvSearchBtnSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_btn_search, "field 'tvSearchBtnSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFoodSearchActivity target = this.target;
        // A second unbind() fails fast here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a later unbind() hits the check above even if nulling a
        // field goes wrong.
        this.target = null;

        // Nulling every field drops the activity's references to its views, so none of them is
        // reachable through these fields after unbind().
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

/*
 * Finds each view of the food detail screen by resource id, including the ShopCarView and
 * AddSubWidget instances, and assigns it to the matching FoodDetailActivity field; unbind resets
 * those fields to null. The one-argument constructor searches the activity window's decor view, so
 * the content layout must already be set when binding happens. Each lookup is required and typed,
 * so a missing id or a view of another class throws from the constructor, leaving any earlier
 * fields assigned. Binding and unbinding are meant to run on the UI thread.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.custom.ShopCarView;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this to reject a second release.
   */
  private FoodDetailActivity target;

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    // The decor view covers the whole window, so the ids may sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target, View source) {
    this.target = target;

    // The field takes its view from the car_mainfl id, not an id that matches its name; the typed
    // lookup requires a ShopCarView there.
    target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", ShopCarView.class);
    // The class checked here is CoordinatorLayout, so the view at shop_details_linear must be that
    // class regardless of the field's name.
    target.shopDetailsLinear = Utils.findRequiredViewAsType(source, R.id.shop_details_linear, "field 'shopDetailsLinear'", CoordinatorLayout.class);
    // Requires an AddSubWidget or a subclass at this id; any other view class makes the cast check
    // throw.
    target.aswAddSub = Utils.findRequiredViewAsType(source, R.id.asw_add_sub, "field 'aswAddSub'", AddSubWidget.class);
    target.foodDetailsPicture = Utils.findRequiredViewAsType(source, R.id.food_details_picture, "field 'foodDetailsPicture'", ImageView.class);
    target.foodDetailsName = Utils.findRequiredViewAsType(source, R.id.food_details_name, "field 'foodDetailsName'", TextView.class);
    target.foodDetailsSale = Utils.findRequiredViewAsType(source, R.id.food_details_sale, "field 'foodDetailsSale'", TextView.class);
    target.foodDetailsPraise = Utils.findRequiredViewAsType(source, R.id.food_details_praise, "field 'foodDetailsPraise'", TextView.class);
    target.foodDetailsPrice = Utils.findRequiredViewAsType(source, R.id.food_details_price, "field 'foodDetailsPrice'", TextView.class);
    target.tvFoodMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_market_price, "field 'tvFoodMarketPrice'", TextView.class);
    target.rvFoodEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_food_evaluate, "field 'rvFoodEvaluate'", RecyclerView.class);
    // Bound as a plain View, so only the id's presence is checked and any view class is accepted.
    target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
    target.clearShopList = Utils.findRequiredViewAsType(source, R.id.clear_shop_list, "field 'clearShopList'", TextView.class);
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvFoodDescription = Utils.findRequiredViewAsType(source, R.id.tv_food_description, "field 'tvFoodDescription'", TextView.class);
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amountContainer'", LinearLayout.class);
    target.carLimit = Utils.findRequiredViewAsType(source, R.id.car_limit, "field 'carLimit'", TextView.class);
    target.carRl = Utils.findRequiredViewAsType(source, R.id.car_rl, "field 'carRl'", RelativeLayout.class);
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    target.carBadge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'carBadge'", TextView.class);
    // Bound as RecyclerView like rvFoodEvaluate above; each id must hold a RecyclerView or a
    // subclass of it.
    target.rvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'", RecyclerView.class);
    target.rlDeliveryContent = Utils.findRequiredViewAsType(source, R.id.rl_delivery_content, "field 'rlDeliveryContent'", RelativeLayout.class);
    // Bound as FrameLayout, so the view at fl_back must be a FrameLayout or one of its subclasses.
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.tvSelectSpec = Utils.findRequiredViewAsType(source, R.id.tv_select_spec, "field 'tvSelectSpec'", TextView.class);
    target.tvGoodsCountBadge = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_badge, "field 'tvGoodsCountBadge'", TextView.class);
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    target.rlSelectSpecContainer = Utils.findRequiredViewAsType(source, R.id.rl_select_spec_container, "field 'rlSelectSpecContainer'", RelativeLayout.class);
    target.llGoodsSpecialActivity = Utils.findRequiredViewAsType(source, R.id.ll_goods_special_activity, "field 'llGoodsSpecialActivity'", LinearLayout.class);
    target.tvGoodsLimitTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_limit_title, "field 'tvGoodsLimitTitle'", TextView.class);
    target.tvGoodsLimitCountPer = Utils.findRequiredViewAsType(source, R.id.tv_goods_limit_count_per, "field 'tvGoodsLimitCountPer'", TextView.class);
    target.tvShopFoodPriceSuffix = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_price_suffix, "field 'tvShopFoodPriceSuffix'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTagActivate = Utils.findRequiredViewAsType(source, R.id.tv_tag_activate, "field 'tvTagActivate'", TextView.class);
    target.rlShoppingcartTopbar = Utils.findRequiredViewAsType(source, R.id.rl_shoppingcart_topbar, "field 'rlShoppingcartTopbar'", RelativeLayout.class);
    // Last lookup; if any earlier lookup throws, this field and the others after the failing one
    // are never assigned.
    target.tvFullDiscountTag = Utils.findRequiredViewAsType(source, R.id.tv_full_discount_tag, "field 'tvFullDiscountTag'", TextView.class);
  }

  /**
   * Resets every field the constructor assigned; a field added to the constructor needs a matching
   * null line here, or its view stays referenced after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoodDetailActivity target = this.target;
    // Rejects a second call with an exception instead of ignoring it, so each binding is released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its activity reference and any later unbind
    // call fails the check above.
    this.target = null;

    target.shopCarView = null;
    target.shopDetailsLinear = null;
    target.aswAddSub = null;
    target.foodDetailsPicture = null;
    target.foodDetailsName = null;
    target.foodDetailsSale = null;
    target.foodDetailsPraise = null;
    target.foodDetailsPrice = null;
    target.tvFoodMarketPrice = null;
    target.rvFoodEvaluate = null;
    target.blackView = null;
    target.clearShopList = null;
    target.carContainer = null;
    target.tvAmount = null;
    target.tvCommentCount = null;
    target.tvFoodDescription = null;
    target.amountContainer = null;
    target.carLimit = null;
    target.carRl = null;
    target.ivShopCar = null;
    target.carBadge = null;
    target.rvShoppingCart = null;
    target.rlDeliveryContent = null;
    target.flBack = null;
    target.tvSelectSpec = null;
    target.tvGoodsCountBadge = null;
    target.tvSoldOut = null;
    target.rlSelectSpecContainer = null;
    target.llGoodsSpecialActivity = null;
    target.tvGoodsLimitTitle = null;
    target.tvGoodsLimitCountPer = null;
    target.tvShopFoodPriceSuffix = null;
    target.ivShare = null;
    target.tvTagActivate = null;
    target.rlShoppingcartTopbar = null;
    target.tvFullDiscountTag = null;
  }
}

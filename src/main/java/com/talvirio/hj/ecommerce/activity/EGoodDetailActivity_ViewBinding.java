/*
 * Looks up views in an activity's layout by resource id and stores them in the activity's fields,
 * then clears those fields on unbind. The one-argument constructor passes the window's decor view
 * to the two-argument constructor, which does all lookups against the given root. Construction
 * must come before the activity reads any of these fields, and unbind may run only once. After
 * unbind, the activity's fields and this binder's target are all null.
 */
package com.talvirio.hj.ecommerce.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.ecommerce.widgets.EShopCarView;
import com.talvirio.hj.ecommerce.widgets.GoodsHeaderView;

public class EGoodDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. A null value means the bindings have already been
     * cleared, and unbind uses that to reject a second call.
     */
    private EGoodDetailActivity target;

    @UiThread
    public EGoodDetailActivity_ViewBinding(EGoodDetailActivity target) {
        // Searches the whole window hierarchy, so every id below must exist somewhere in the
        // activity's content. Call this only after the content view has been set, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EGoodDetailActivity_ViewBinding(EGoodDetailActivity target, View source) {
        // Stored before the lookups. If one lookup throws, the fields assigned before it stay set
        // on the activity while this binder is never returned.
        this.target = target;

        // Each lookup is required. If the id is absent under source, or the found view is not an
        // instance of the given class, Butter Knife throws IllegalStateException. Its message
        // includes the quoted field description, so dropping or retyping a view in the layout
        // fails here rather than at first use.
        target.shopCarView = Utils.findRequiredViewAsType(source, R.id.car_mainfl, "field 'shopCarView'", EShopCarView.class);
        target.shopDetailsLinear = Utils.findRequiredViewAsType(source, R.id.shop_details_linear, "field 'shopDetailsLinear'", CoordinatorLayout.class);
        target.aswAddSub = Utils.findRequiredViewAsType(source, R.id.asw_add_sub, "field 'aswAddSub'", AddSubWidget.class);
        target.foodDetailsPicture = Utils.findRequiredViewAsType(source, R.id.food_details_picture, "field 'foodDetailsPicture'", GoodsHeaderView.class);
        target.foodDetailsName = Utils.findRequiredViewAsType(source, R.id.food_details_name, "field 'foodDetailsName'", TextView.class);
        target.foodDetailsSale = Utils.findRequiredViewAsType(source, R.id.food_details_sale, "field 'foodDetailsSale'", TextView.class);
        target.foodDetailsPraise = Utils.findRequiredViewAsType(source, R.id.food_details_praise, "field 'foodDetailsPraise'", TextView.class);
        target.foodDetailsPrice = Utils.findRequiredViewAsType(source, R.id.food_details_price, "field 'foodDetailsPrice'", TextView.class);
        target.tvFoodMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_market_price, "field 'tvFoodMarketPrice'", TextView.class);
        target.rvFoodEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_food_evaluate, "field 'rvFoodEvaluate'", RecyclerView.class);
        // This is the only field bound as a plain View. Any view type under this id is accepted,
        // and only the id's presence is checked.
        target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
        target.clearShopList = Utils.findRequiredViewAsType(source, R.id.clearShopList, "field 'clearShopList'", TextView.class);
        target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        // Several RecyclerView fields are bound here, but their adapters and layout managers are
        // not set. The activity must attach them before the lists can show anything.
        target.rvGoodDetail = Utils.findRequiredViewAsType(source, R.id.rv_good_detail, "field 'rvGoodDetail'", RecyclerView.class);
        target.amountContainer = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amountContainer'", LinearLayout.class);
        target.carLimit = Utils.findRequiredViewAsType(source, R.id.car_limit, "field 'carLimit'", TextView.class);
        target.carRl = Utils.findRequiredViewAsType(source, R.id.car_rl, "field 'carRl'", RelativeLayout.class);
        target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
        target.carBadge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'carBadge'", TextView.class);
        target.rvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'rvShoppingCart'", RecyclerView.class);
        target.rlDeliveryContent = Utils.findRequiredViewAsType(source, R.id.rl_delivery_content, "field 'rlDeliveryContent'", RelativeLayout.class);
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
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivShareShadow = Utils.findRequiredViewAsType(source, R.id.iv_share_shadow, "field 'ivShareShadow'", ImageView.class);
        // Field names and ids are used as they stand. The quoted string serves only the error
        // message, so renaming a field without changing the string still binds but reports the old
        // name.
        target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
        target.ablAppBar = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'ablAppBar'", AppBarLayout.class);
        target.goodDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.good_delivery_address, "field 'goodDeliveryAddress'", TextView.class);
        // The last lookup. If any earlier one throws, this and the remaining fields stay
        // unassigned on the activity.
        target.goodNownumber = Utils.findRequiredViewAsType(source, R.id.good_nownumber, "field 'goodNownumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the instance field can be cleared before the activity's fields. A
        // repeated call then finds null and throws instead of silently doing nothing.
        EGoodDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, which drops the activity's
        // references to the views in its hierarchy. Any field added to the constructor must also
        // be added to this list. Activity code that reads these fields after unbind gets null.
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
        target.rvGoodDetail = null;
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
        target.ivBack = null;
        target.ivShareShadow = null;
        target.toolbaretail = null;
        target.ablAppBar = null;
        target.goodDeliveryAddress = null;
        // The final field cleared. Once this method returns, the binder keeps no reference to the
        // activity, and the activity keeps none to the bound views.
        target.goodNownumber = null;
    }
}

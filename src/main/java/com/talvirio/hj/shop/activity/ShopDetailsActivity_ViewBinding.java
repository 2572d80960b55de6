/*
 * Looks up each view field of ShopDetailsActivity by its layout id under a root view and assigns
 * it, then sets every one of those fields back to null on unbind. The fields cover the cart view,
 * the app bar and toolbar, the shop header details, an expandable bulletin and score area, the
 * food type and food lists, and the cart top bar. The single-argument constructor roots the lookup
 * at the window's decor view, so the activity's content must already be in place. unbind may
 * succeed only once per binding instance.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.custom.ExpandableLayout;
import com.talvirio.hj.shop.custom.MaxHeightRecyclerView;
import com.talvirio.hj.shop.custom.ShopCarView;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value is how unbind detects a repeated
     * call.
     */
    private ShopDetailsActivity target;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Delegates with the decor view as the search root; if this runs before the content view
        // is set, the required ids are not found and binding fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
    // Every lookup below is required: Utils.findRequiredViewAsType fails, quoting the field name,
    // when the id is missing or the view is not of the given class. As a result, a layout edit
    // that drops or retypes one of these ids fails here at bind time rather than later in the
    // activity.
    this.target = target;
    target.shopCarView = Utils.findRequiredViewAsType(source,R.id.scv_shopcar_view,"field 'shopCarView'",ShopCarView.class);
    target.shopDetailsLinear = Utils.findRequiredViewAsType(source,R.id.shop_details_linear,"field 'shopDetailsLinear'",CoordinatorLayout.class);
    // Looked up as MaxHeightRecyclerView, so the layout element must be that class or a subclass
    // of it; a plain RecyclerView with this id fails the type check.
    target.rvShoppingCart = Utils.findRequiredViewAsType(source,R.id.rvShoppingCart,"field 'rvShoppingCart'",MaxHeightRecyclerView.class);
    target.ablAppBar = Utils.findRequiredViewAsType(source,R.id.abl_app_bar,"field 'ablAppBar'",AppBarLayout.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source,R.id.toolbar_etail,"field 'toolbaretail'",Toolbar.class);
    target.clearShopList = Utils.findRequiredViewAsType(source,R.id.clear_shop_list,"field 'clearShopList'",TextView.class);
    // The only lookup without a type: findRequiredView accepts any View subclass for blackView, so
    // only the id's presence is checked.
    target.blackView = Utils.findRequiredView(source,R.id.blackView,"field 'blackView'");
    target.rlShopTitleContainer = Utils.findRequiredViewAsType(source,R.id.rl_shop_title_container,"field 'rlShopTitleContainer'",RelativeLayout.class);
    target.rlEvaluateContainer = Utils.findRequiredViewAsType(source,R.id.rl_evaluate_container,"field 'rlEvaluateContainer'",RelativeLayout.class);
    target.ivNoBarBack = Utils.findRequiredViewAsType(source,R.id.iv_no_bar_back,"field 'ivNoBarBack'",ImageView.class);
    target.civShopAvatar = Utils.findRequiredViewAsType(source,R.id.civ_shop_avatar,"field 'civShopAvatar'",ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source,R.id.tv_shop_name,"field 'tvShopName'",TextView.class);
    target.tvBulletin = Utils.findRequiredViewAsType(source,R.id.tv_bulletin,"field 'tvBulletin'",TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source,R.id.tv_shop_score,"field 'tvShopScore'",TextView.class);
    target.tvUserScoreContent = Utils.findRequiredViewAsType(source,R.id.tv_user_score_content,"field 'tvUserScoreContent'",TextView.class);
    target.civUserAvatar = Utils.findRequiredViewAsType(source,R.id.civ_user_avatar,"field 'civUserAvatar'",ImageView.class);
    // Requires the library's TagFlowLayout under this id, so the activity can attach a tag adapter
    // to it directly.
    target.tflActivities = Utils.findRequiredViewAsType(source,R.id.tfl_activities,"field 'tflActivities'",TagFlowLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source,R.id.iv_share,"field 'ivShare'",ImageView.class);
    target.checkCollect = Utils.findRequiredViewAsType(source,R.id.checkbox_collect,"field 'checkCollect'",CheckBox.class);
    target.ivBtnSearch = Utils.findRequiredViewAsType(source,R.id.iv_btn_search,"field 'ivBtnSearch'",ImageView.class);
    target.tvBulletinExpand = Utils.findRequiredViewAsType(source,R.id.tv_bulletin_expand,"field 'tvBulletinExpand'",TextView.class);
    target.tvShopScoreExpand = Utils.findRequiredViewAsType(source,R.id.tv_shop_score_expand,"field 'tvShopScoreExpand'",TextView.class);
    target.ivArrowExpand = Utils.findRequiredViewAsType(source,R.id.iv_arrow_expand,"field 'ivArrowExpand'",ImageView.class);
    // The custom ExpandableLayout from the shop.custom package must be the element under this id
    // for the cast to succeed.
    target.elExpandableLayout = Utils.findRequiredViewAsType(source,R.id.el_expandable_layout,"field 'elExpandableLayout'",ExpandableLayout.class);
    target.tvContainerSearch = Utils.findRequiredViewAsType(source,R.id.tv_container_search,"field 'tvContainerSearch'",TextView.class);
    target.rvFoodsType = Utils.findRequiredViewAsType(source,R.id.rv_foods_type,"field 'rvFoodsType'",RecyclerView.class);
    target.rvFoods = Utils.findRequiredViewAsType(source,R.id.rv_foods,"field 'rvFoods'",RecyclerView.class);
    target.flHeaderContainer = Utils.findRequiredViewAsType(source,R.id.fl_header_container,"field 'flHeaderContainer'",FrameLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source,R.id.tv_header,"field 'tvHeader'",TextView.class);
    target.rlShoppingcartTopbar = Utils.findRequiredViewAsType(source,R.id.rl_shoppingcart_topbar,"field 'rlShoppingcartTopbar'",RelativeLayout.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source,R.id.tv_voucher_name,"field 'tvVoucherName'",TextView.class);
    target.llRvlistContainer = Utils.findRequiredViewAsType(source,R.id.ll_rvlist_container,"field 'llRvlistContainer'",LinearLayout.class);
    target.llShopTopContainer = Utils.findRequiredViewAsType(source,R.id.ll_shop_top_container,"field 'llShopTopContainer'",LinearLayout.class);
    target.rlToolbarWithoutBack = Utils.findRequiredViewAsType(source,R.id.rl_toolbar_without_back,"field 'rlToolbarWithoutBack'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    // Copies the field into a local so the binding can mark itself cleared while still reaching
    // the activity's fields below.
    ShopDetailsActivity target=this.target;
    if(target==null)

    {
        // Reached when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling target before the fields means any later unbind call takes the exception path above.
    this.target=null;

    // Each field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or the activity keeps a reference to that view after unbind.
    target.shopCarView=null;
    target.shopDetailsLinear=null;
    target.rvShoppingCart=null;
    target.ablAppBar=null;
    target.toolbaretail=null;
    target.clearShopList=null;
    target.blackView=null;
    target.rlShopTitleContainer=null;
    target.rlEvaluateContainer=null;
    target.ivNoBarBack=null;
    target.civShopAvatar=null;
    target.tvShopName=null;
    target.tvBulletin=null;
    target.tvShopScore=null;
    target.tvUserScoreContent=null;
    target.civUserAvatar=null;
    target.tflActivities=null;
    target.ivShare=null;
    target.checkCollect=null;
    target.ivBtnSearch=null;
    target.tvBulletinExpand=null;
    target.tvShopScoreExpand=null;
    target.ivArrowExpand=null;
    target.elExpandableLayout=null;
    target.tvContainerSearch=null;
    target.rvFoodsType=null;
    target.rvFoods=null;
    target.flHeaderContainer=null;
    target.tvHeader=null;
    target.rlShoppingcartTopbar=null;
    target.tvVoucherName=null;
    target.llRvlistContainer=null;
    target.llShopTopContainer=null;
    target.rlToolbarWithoutBack=null;
}
}

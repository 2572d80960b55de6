/*
 * Connects the views of the shop detail screen to the @BindView fields of ShopInfoDetailActivity
 * through Butter Knife and clears them on unbind. Each assignment in the constructor matches one
 * annotated field there, by the same id and type. Adding or renaming such a field needs a matching
 * line in both the constructor and unbind().
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class ShopInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind() sets it to null to mark them released.
     */
    private ShopInfoDetailActivity target;

    @UiThread
    public ShopInfoDetailActivity_ViewBinding(ShopInfoDetailActivity target) {
        // The decor view covers the whole window, so this form works only after the activity's
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopInfoDetailActivity_ViewBinding(ShopInfoDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup throw, naming the field in the
        // message.
        target.tvShopInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_info_title, "field 'tvShopInfoTitle'", TextView.class);
        target.tvShopNameContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_content, "field 'tvShopNameContent'", TextView.class);
        target.rlShopNameContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_name_container, "field 'rlShopNameContainer'", RelativeLayout.class);
        target.tvShopGoodsTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_type_content, "field 'tvShopGoodsTypeContent'", TextView.class);
        target.rlShopGoodsTypeContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_type_container, "field 'rlShopGoodsTypeContainer'", RelativeLayout.class);
        target.tvShopAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_content, "field 'tvShopAddressContent'", TextView.class);
        target.rlShopAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_address_container, "field 'rlShopAddressContainer'", RelativeLayout.class);
        target.tvShopMobileContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_mobile_content, "field 'tvShopMobileContent'", TextView.class);
        target.rlShopMobileContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_mobile_container, "field 'rlShopMobileContainer'", RelativeLayout.class);
        target.tvShopBusinessTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_time_content, "field 'tvShopBusinessTimeContent'", TextView.class);
        target.rlShopBusinessTimeContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_business_time_container, "field 'rlShopBusinessTimeContainer'", RelativeLayout.class);
        target.rlShopQualificationContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_qualification_container, "field 'rlShopQualificationContainer'", RelativeLayout.class);
        target.rvShopInfoGallery = Utils.findRequiredViewAsType(source, R.id.rv_shop_info_gallery, "field 'rvShopInfoGallery'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInfoDetailActivity target = this.target;
        // Guards against releasing twice; calling unbind() a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view references through its bound fields.
        target.tvShopInfoTitle = null;
        target.tvShopNameContent = null;
        target.rlShopNameContainer = null;
        target.tvShopGoodsTypeContent = null;
        target.rlShopGoodsTypeContainer = null;
        target.tvShopAddressContent = null;
        target.rlShopAddressContainer = null;
        target.tvShopMobileContent = null;
        target.rlShopMobileContainer = null;
        target.tvShopBusinessTimeContent = null;
        target.rlShopBusinessTimeContainer = null;
        target.rlShopQualificationContainer = null;
        target.rvShopInfoGallery = null;
    }
}

/*
 * Binds the views of the seller details screen to the matching fields of an
 * EShopInfoDetailActivity and clears them again on unbind. The constructor and unbind cover the
 * same eleven fields, so a new @BindView field needs an entry in both.
 */
package com.talvirio.hj.ecommerce.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class EShopInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as released.
   */
  private EShopInfoDetailActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  @UiThread
  public EShopInfoDetailActivity_ViewBinding(EShopInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts the view to the field's declared type. If the
   * view is absent or of another type, it throws IllegalStateException with the quoted field name,
   * and one failed lookup aborts the whole binding.
   */
  @UiThread
  public EShopInfoDetailActivity_ViewBinding(EShopInfoDetailActivity target, View source) {
    this.target = target;

    target.tvShopInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_info_title, "field 'tvShopInfoTitle'", TextView.class);
    target.rvShopInfoGallery = Utils.findRequiredViewAsType(source, R.id.rv_shop_info_gallery, "field 'rvShopInfoGallery'", RecyclerView.class);
    target.tvShopNameContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_content, "field 'tvShopNameContent'", TextView.class);
    target.rlShopNameContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_name_container, "field 'rlShopNameContainer'", RelativeLayout.class);
    target.tvShopGoodsTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_type_content, "field 'tvShopGoodsTypeContent'", TextView.class);
    target.rlShopGoodsTypeContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_type_container, "field 'rlShopGoodsTypeContainer'", RelativeLayout.class);
    target.tvShopAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_content, "field 'tvShopAddressContent'", TextView.class);
    target.rlShopAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_address_container, "field 'rlShopAddressContainer'", RelativeLayout.class);
    target.tvShopMobileContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_mobile_content, "field 'tvShopMobileContent'", TextView.class);
    target.rlShopMobileContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_mobile_container, "field 'rlShopMobileContainer'", RelativeLayout.class);
    target.tvShopLabel = Utils.findRequiredViewAsType(source, R.id.tv_shop_label, "field 'tvShopLabel'", TextView.class);
  }

  /**
   * A second call throws. Each field, the container rows included, is set to null so the activity
   * stops referencing its views. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EShopInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopInfoTitle = null;
    target.rvShopInfoGallery = null;
    target.tvShopNameContent = null;
    target.rlShopNameContainer = null;
    target.tvShopGoodsTypeContent = null;
    target.rlShopGoodsTypeContainer = null;
    target.tvShopAddressContent = null;
    target.rlShopAddressContainer = null;
    target.tvShopMobileContent = null;
    target.rlShopMobileContainer = null;
    target.tvShopLabel = null;
  }
}

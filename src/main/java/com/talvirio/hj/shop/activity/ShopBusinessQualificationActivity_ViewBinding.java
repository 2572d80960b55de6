/*
 * Connects ShopBusinessQualificationActivity's title text view and gallery RecyclerView to views
 * found by id under a root view, and clears both fields again on unbind. The one-argument
 * constructor uses the window's decor view as that root, so the content view must already be set
 * when it runs.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class ShopBusinessQualificationActivity_ViewBinding implements Unbinder {
    private ShopBusinessQualificationActivity target;

    @UiThread
    public ShopBusinessQualificationActivity_ViewBinding(ShopBusinessQualificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopBusinessQualificationActivity_ViewBinding(ShopBusinessQualificationActivity target, View source) {
    this.target = target;
    target.tvShopInfoTitle = Utils.findRequiredViewAsType(source,R.id.tv_shop_info_title,"field 'tvShopInfoTitle'",TextView.class);
    target.rvShopInfoGallery = Utils.findRequiredViewAsType(source,R.id.rv_shop_info_gallery,"field 'rvShopInfoGallery'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    ShopBusinessQualificationActivity target=this.target;
    if(target==null)

    {
        // A second call to unbind on the same instance lands here, because the first call already
        // nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }

    this.target=null;

    target.tvShopInfoTitle=null;
    target.rvShopInfoGallery=null;
}
}

/*
 * Assigns ShopEvaluateActivity's review RecyclerView by id, requiring that view to exist and be a
 * RecyclerView, and nulls the field on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first.
 */
package com.talvirio.hj.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class ShopEvaluateActivity_ViewBinding implements Unbinder {
    private ShopEvaluateActivity target;

    @UiThread
    public ShopEvaluateActivity_ViewBinding(ShopEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopEvaluateActivity_ViewBinding(ShopEvaluateActivity target, View source) {
    this.target = target;
    target.rvEvaluateList = Utils.findRequiredViewAsType(source,R.id.rv_evaluate_list,"field 'rvEvaluateList'",RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    ShopEvaluateActivity target=this.target;
    if(target==null)

    {
        // Thrown on a second unbind, because the first call already nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }

    this.target=null;

    target.rvEvaluateList=null;
}
}

/*
 * Connects HeaderFoodieReviewsView's title, change-batch, back and list views to views found by id
 * in the header layout, and clears all four on unbind.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class HeaderFoodieReviewsView_ViewBinding implements Unbinder {
    private HeaderFoodieReviewsView target;

    @UiThread
    public HeaderFoodieReviewsView_ViewBinding(HeaderFoodieReviewsView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvChangeBatch = Utils.findRequiredViewAsType(source, R.id.tv_change_batch, "field 'tvChangeBatch'", TextView.class);
        target.tvHomeBack = Utils.findRequiredViewAsType(source, R.id.tv_home_back, "field 'tvHomeBack'", TextView.class);
        target.rvFoodieReviews = Utils.findRequiredViewAsType(source, R.id.rv_foodie_reviews, "field 'rvFoodieReviews'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderFoodieReviewsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvChangeBatch = null;
        target.tvHomeBack = null;
        target.rvFoodieReviews = null;
    }
}

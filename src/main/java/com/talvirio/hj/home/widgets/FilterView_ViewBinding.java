/*
 * Assigns FilterView's nine bound view fields from the views with matching ids under a source
 * view, using ButterKnife's required-lookup helper, and nulls them again on unbind. The
 * one-argument constructor uses the FilterView itself as the source, which works because init
 * inflates the layout into it.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class FilterView_ViewBinding implements Unbinder {
    private FilterView target;

    @UiThread
    public FilterView_ViewBinding(FilterView target) {
        this(target, target);
    }

    @UiThread
    public FilterView_ViewBinding(FilterView target, View source) {
        this.target = target;

        // The quoted field name in each lookup is the description used when the helper reports a
        // missing id or a view of another type.
        target.rbSortAll = Utils.findRequiredViewAsType(source, R.id.rb_sort_all, "field 'rbSortAll'", RadioButton.class);
        target.rbSortCount = Utils.findRequiredViewAsType(source, R.id.rb_sort_count, "field 'rbSortCount'", RadioButton.class);
        target.rbSortDistance = Utils.findRequiredViewAsType(source, R.id.rb_sort_distance, "field 'rbSortDistance'", RadioButton.class);
        target.rbSortDiscount = Utils.findRequiredViewAsType(source, R.id.rb_sort_discount, "field 'rbSortDiscount'", RadioButton.class);
        target.rgSortContainer = Utils.findRequiredViewAsType(source, R.id.rg_sort_container, "field 'rgSortContainer'", RadioGroup.class);
        target.tvTypeNearby = Utils.findRequiredViewAsType(source, R.id.tv_home_type_nearby, "field 'tvTypeNearby'", TextView.class);
        target.tvTypeFreeship = Utils.findRequiredViewAsType(source, R.id.tv_home_type_free_shipping_fee, "field 'tvTypeFreeship'", TextView.class);
        target.tvTypeFullReductionOffer = Utils.findRequiredViewAsType(source, R.id.tv_home_type_full_reduction_offer, "field 'tvTypeFullReductionOffer'", TextView.class);
        target.tvTypeNewComers = Utils.findRequiredViewAsType(source, R.id.tv_home_type_newcomers, "field 'tvTypeNewComers'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works only once: the first call nulls target, so a second call throws. Nulling each
        // field drops FilterView's references to the inflated views.
        FilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSortAll = null;
        target.rbSortCount = null;
        target.rbSortDistance = null;
        target.rbSortDiscount = null;
        target.rgSortContainer = null;
        target.tvTypeNearby = null;
        target.tvTypeFreeship = null;
        target.tvTypeFullReductionOffer = null;
        target.tvTypeNewComers = null;
    }
}

/*
 * Connects the fragment's view fields to its layout and routes clicks on seven views to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view in
 * source and casts it into the matching fragment field. For each clickable view it also keeps a
 * reference here, so unbind can detach the listener. unbind may run only once, because a second
 * call finds target already cleared and throws.
 */
package com.talvirio.hj.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;

public class SendCategoryItemFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is set to null by unbind, which marks the bindings as cleared.
     */
    private SendCategoryItemFragment target;

    /**
     * This field and the six below keep the clickable views so unbind can remove their listeners.
     */
    private View sortAllView;

    private View sortCountView;

    private View sortDistanceView;

    private View nearbyView;

    private View freeShippingView;

    private View fullReductionView;

    private View newcomersView;

    @UiThread
    public SendCategoryItemFragment_ViewBinding(final SendCategoryItemFragment fragment, View source) {
        this.target = fragment;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sort_all, "field 'tvSortAll' and method 'onViewClicked'");
        fragment.tvSortAll = Utils.castView(view, R.id.tv_sort_all, "field 'tvSortAll'", RadioButton.class);
        this.sortAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_count, "field 'tvSortCount' and method 'onViewClicked'");
        fragment.tvSortCount = Utils.castView(view, R.id.tv_sort_count, "field 'tvSortCount'", RadioButton.class);
        this.sortCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_distance, "field 'tvSortDistance' and method 'onViewClicked'");
        fragment.tvSortDistance = Utils.castView(view, R.id.tv_sort_distance, "field 'tvSortDistance'", RadioButton.class);
        this.sortDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        // These four views take no clicks, so they are found and cast in one step and are not kept
        // for unbind.
        fragment.llSortContainer = Utils.findRequiredViewAsType(source, R.id.ll_sort_container, "field 'llSortContainer'", RadioGroup.class);
        fragment.recyclerSend = Utils.findRequiredViewAsType(source, R.id.recycler_send, "field 'recyclerSend'", RecyclerView.class);
        fragment.no_more_data = Utils.findRequiredViewAsType(source, R.id.no_more_data, "field 'no_more_data'", TextView.class);
        fragment.recycler_refresh = Utils.findRequiredViewAsType(source, R.id.recycler_refresh, "field 'recycler_refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_type_nearby, "field 'tvTypeNearby' and method 'onViewClicked'");
        fragment.tvTypeNearby = Utils.castView(view, R.id.tv_type_nearby, "field 'tvTypeNearby'", TextView.class);
        this.nearbyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_free_shipping_fee, "field 'tvTypeFreeship' and method 'onViewClicked'");
        fragment.tvTypeFreeship = Utils.castView(view, R.id.tv_type_free_shipping_fee, "field 'tvTypeFreeship'", TextView.class);
        this.freeShippingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_full_reduction_offer, "field 'tvTypeFullReductionOffer' and method 'onViewClicked'");
        fragment.tvTypeFullReductionOffer = Utils.castView(view, R.id.tv_type_full_reduction_offer, "field 'tvTypeFullReductionOffer'", TextView.class);
        this.fullReductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_newcomers, "field 'tvTypeNewComers' and method 'onViewClicked'");
        fragment.tvTypeNewComers = Utils.castView(view, R.id.tv_type_newcomers, "field 'tvTypeNewComers'", TextView.class);
        this.newcomersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any other work, so any later call to unbind throws
        // IllegalStateException.
        SendCategoryItemFragment fragment = this.target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from holding views that the layout has dropped.
        fragment.tvSortAll = null;
        fragment.tvSortCount = null;
        fragment.tvSortDistance = null;
        fragment.llSortContainer = null;
        fragment.recyclerSend = null;
        fragment.no_more_data = null;
        fragment.recycler_refresh = null;
        fragment.tvTypeNearby = null;
        fragment.tvTypeFreeship = null;
        fragment.tvTypeFullReductionOffer = null;
        fragment.tvTypeNewComers = null;

        // Each listener is an anonymous class holding the fragment. Removing it releases that
        // reference from the view before the view field itself is cleared.
        this.sortAllView.setOnClickListener(null);
        this.sortAllView = null;
        this.sortCountView.setOnClickListener(null);
        this.sortCountView = null;
        this.sortDistanceView.setOnClickListener(null);
        this.sortDistanceView = null;
        this.nearbyView.setOnClickListener(null);
        this.nearbyView = null;
        this.freeShippingView.setOnClickListener(null);
        this.freeShippingView = null;
        this.fullReductionView.setOnClickListener(null);
        this.fullReductionView = null;
        this.newcomersView.setOnClickListener(null);
        this.newcomersView = null;
    }
}

/*
 * Connects HeaderActivityRecycleView's three annotated view fields to views found by id in the
 * inflated header, and clears them again on unbind.
 */
package com.talvirio.hj.home.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class HeaderActivityRecycleView_ViewBinding implements Unbinder {
    private HeaderActivityRecycleView target;

    @UiThread
    public HeaderActivityRecycleView_ViewBinding(HeaderActivityRecycleView target, View source) {
        this.target = target;

        target.llAcf = Utils.findRequiredViewAsType(source, R.id.ll_activity_classification, "field 'llAcf'", LinearLayout.class);
        target.homeActivityVp = Utils.findRequiredViewAsType(source, R.id.home_activity_vp, "field 'homeActivityVp'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'indicatorView'", IndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderActivityRecycleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAcf = null;
        target.homeActivityVp = null;
        target.indicatorView = null;
    }
}

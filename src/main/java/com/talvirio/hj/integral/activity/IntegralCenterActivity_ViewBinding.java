/*
 * Binds the activity's nine view fields to views in its layout by id and later clears them. The
 * one-argument constructor searches from the window's decor view, and the two-argument one finds
 * each id under source with findRequiredViewAsType, which throws if a view is missing or has
 * another type. unbind nulls the same nine fields and refuses to run twice.
 */
package com.talvirio.hj.integral.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;
import com.talvirio.hj.home.widgets.RollHeaderView;

public class IntegralCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound; null once unbind has run.
     */
    private IntegralCenterActivity target;

    @UiThread
    public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
        // Using the decor view as the root lets any view in the window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error thrown when the id is missing or has the
        // wrong type.
        target.tvMyIntegrals = Utils.findRequiredViewAsType(source, R.id.tv_my_integrals, "field 'tvMyIntegrals'", TextView.class);
        target.ivCheckdetails = Utils.findRequiredViewAsType(source, R.id.iv_checkdetails, "field 'ivCheckdetails'", ImageView.class);
        target.rbvIntegralHead = Utils.findRequiredViewAsType(source, R.id.rbv_integral_head, "field 'rbvIntegralHead'", RollHeaderView.class);
        target.tvEnterMall = Utils.findRequiredViewAsType(source, R.id.tv_enter_mall, "field 'tvEnterMall'", TextView.class);
        target.llIntegralMall = Utils.findRequiredViewAsType(source, R.id.ll_integral_mall, "field 'llIntegralMall'", LinearLayout.class);
        target.rvIntegralMall = Utils.findRequiredViewAsType(source, R.id.rv_integral_mall, "field 'rvIntegralMall'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", TextView.class);
        target.ivPublicIcon = Utils.findRequiredViewAsType(source, R.id.iv_public_icon, "field 'ivPublicIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralCenterActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds none of these views, which is why its onDestroy checks
        // rbvIntegralHead for null.
        target.tvMyIntegrals = null;
        target.ivCheckdetails = null;
        target.rbvIntegralHead = null;
        target.tvEnterMall = null;
        target.llIntegralMall = null;
        target.rvIntegralMall = null;
        target.ivBack = null;
        target.tvIntegralTitle = null;
        target.ivPublicIcon = null;
    }
}

/*
 * Binds the RecyclerView field of WaterAffearDetailActivity by id, searching the decor view when
 * only the activity is given. Binding throws if the id is absent or not a RecyclerView. Unbind
 * nulls the field, and a second unbind throws IllegalStateException.
 */
package com.talvirio.hj.found.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class WaterAffearDetailActivity_ViewBinding implements Unbinder {
    private WaterAffearDetailActivity target;

    @UiThread
    public WaterAffearDetailActivity_ViewBinding(WaterAffearDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaterAffearDetailActivity_ViewBinding(WaterAffearDetailActivity target, View source) {
        this.target = target;

        target.rvWaterdetail = Utils.findRequiredViewAsType(source, R.id.rv_waterdetail, "field 'rvWaterdetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaterAffearDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWaterdetail = null;
    }
}

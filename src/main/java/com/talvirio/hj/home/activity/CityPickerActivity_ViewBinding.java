/*
 * Binds the four view fields of CityPickerActivity by id from a source view, using the window's
 * decor view when no source is given. unbind clears those fields and drops the target, so a
 * binding instance can be released only once.
 */
package com.talvirio.hj.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.ClearEditTextView;
import com.talvirio.hj.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity_ViewBinding implements Unbinder {
    private CityPickerActivity target;

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
        this.target = target;

        // Fails immediately if a required view is missing or has an unexpected type, and the
        // description string names the field in the error.
        target.topBack = Utils.findRequiredViewAsType(source, R.id.topBack, "field 'topBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityPickerActivity target = this.target;
        // A second unbind call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBack = null;
        target.etSearch = null;
        target.llSearch = null;
        target.indexableLayout = null;
    }
}

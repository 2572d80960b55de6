/*
 * Binds the account input and query button of QueryWaterPayActivity by id when constructed,
 * throwing if either is missing or of another type. Unbind clears both fields, and a second unbind
 * throws IllegalStateException.
 */
package com.talvirio.hj.found.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.hj.R;

public class QueryWaterPayActivity_ViewBinding implements Unbinder {
    private QueryWaterPayActivity target;

    @UiThread
    public QueryWaterPayActivity_ViewBinding(QueryWaterPayActivity target) {
        // Looks the views up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QueryWaterPayActivity_ViewBinding(QueryWaterPayActivity target, View source) {
        this.target = target;

        target.etWaterAccount = Utils.findRequiredViewAsType(source, R.id.et_water_account, "field 'etWaterAccount'", EditText.class);
        target.btnAccountQuery = Utils.findRequiredViewAsType(source, R.id.btn_account_query, "field 'btnAccountQuery'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QueryWaterPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what marks this binder as spent.
        this.target = null;

        target.etWaterAccount = null;
        target.btnAccountQuery = null;
    }
}

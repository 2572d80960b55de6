package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * A header of the home list. fillView hands the data to the subclass, which inflates its view and
 * adds it to the list in showHeader or loadHeader (each subclass overrides one of them).
 */
public abstract class AbsHeaderView<T> {

    protected Activity activity;
    protected LayoutInflater layoutInflater;
    protected LayoutInflater inflater;

    public AbsHeaderView(Activity activity) {
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.inflater = layoutInflater;
    }

    /**
     * Returns false and adds nothing when t is null.
     */
    public boolean fillView(T t, ListView listView) {
        if (t == null) {
            return false;
        }
        showHeader(t, listView);
        loadHeader(t, listView);
        return true;
    }

    protected void showHeader(T t, ListView listView) {
    }

    protected void loadHeader(T t, ListView listView) {
    }
}

/*
 * Contract for one view type's renderer: it reports its view type and layout and binds data in
 * convert, and it may override the click and long-click hooks, whose defaults do nothing and
 * return false.
 */
package com.alvilia.library.base.adapter.provider;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;
    
    public abstract int viewType();

    @LayoutRes
    public abstract int layout();


    public abstract void convert(V helper, T data, int positions);


    public void onClick(V helper, T data, int position) {

    }


    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }

}

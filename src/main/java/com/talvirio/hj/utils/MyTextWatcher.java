/*
 * An empty TextWatcher base holding a Context, so subclasses override only the callbacks they
 * need; none of its three callbacks touches the text.
 */
package com.talvirio.hj.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callbacks do nothing; subclasses override what they need.
 */
public class MyTextWatcher implements TextWatcher {

    /**
     * Kept for subclasses; this class never reads it.
     */
    protected Context mContext;

    public MyTextWatcher(Context context) {
        this.mContext = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

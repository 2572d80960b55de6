/*
 * Subclass of the pickerview library's TimePickerBuilder that adds no behaviour. Its one
 * constructor passes the context and the selection listener straight to the parent.
 */
package com.talvirio.hj.errands.widget;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * The errand screens' time picker builder.
 */
public class MyTimePickerBuilder extends TimePickerBuilder {

    public MyTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}

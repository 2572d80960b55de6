/*
 * Adapts CountdownView's end and interval callbacks so that listeners receive this subclass. Each
 * setter wraps the given listener in a lambda that drops the library's view argument and passes
 * MyCountdownView.this instead.
 */
package com.talvirio.hj.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.CountdownView;

/**
 * The countdown view of order lists and activities: CountdownView whose listeners are handed this
 * view.
 */
public class MyCountdownView extends CountdownView {

    public MyCountdownView(Context context) {
        super(context);
    }

    public MyCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parameter is this class's own interface, so this overloads the library setter rather
     * than overriding it. The cast fixes the lambda's target type.
     */
    public void setOnCountdownEndListener(final OnCountdownEndListener listener) {
        // Null is handed on as null, so no wrapper ever calls a null listener.
        super.setOnCountdownEndListener(listener == null ? null : (CountdownView.OnCountdownEndListener) cv -> listener.onEnd(MyCountdownView.this));
    }

    public void setOnCountdownIntervalListener(long interval, final OnCountdownIntervalListener listener) {
        super.setOnCountdownIntervalListener(interval, listener == null ? null
                : (CountdownView.OnCountdownIntervalListener) (cv, remainTime) -> listener.onInterval(MyCountdownView.this, remainTime));
    }

    public interface OnCountdownEndListener {
        void onEnd(MyCountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(MyCountdownView cv, long remainTime);
    }
}

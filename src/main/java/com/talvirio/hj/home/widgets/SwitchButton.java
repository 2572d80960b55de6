/*
 * Switch that listens to its own checked changes and passes each one to an optional
 * OnSwitchListener without the new state. The listener reads the state from getCurrentStatus.
 * setDefaultStatus and getCurrentStatus map the checked state to 1 and 0.
 */
package com.talvirio.hj.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * An on/off switch that reports each user toggle to its OnSwitchListener.
 */
public class SwitchButton extends Switch implements CompoundButton.OnCheckedChangeListener {

    private OnSwitchListener onSwitchListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switch is its own listener. Calling setOnCheckedChangeListener from outside replaces
        // it and stops OnSwitchListener from being called.
        setOnCheckedChangeListener(this);
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onSwitchListener != null) {
            // Runs on any checked change, including setChecked and toggle from code, except the
            // change made inside setDefaultStatus.
            onSwitchListener.onSwitch();
        }
    }

    /**
     * 1 is on, anything else off. Sets the state without telling the listener.
     */
    public void setDefaultStatus(int status) {
        setOnCheckedChangeListener(null);
        setChecked(status == 1);
        // Reattached afterwards so later changes reach the listener again.
        setOnCheckedChangeListener(this);
    }

    public int getCurrentStatus() {
        // For example, setDefaultStatus(2) leaves the switch off, so this returns 0.
        return isChecked() ? 1 : 0;
    }

    public interface OnSwitchListener {
        void onSwitch();
    }
}

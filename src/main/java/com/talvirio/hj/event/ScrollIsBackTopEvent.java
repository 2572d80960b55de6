/*
 * Event wrapping a single boolean, isBackTop, set in the constructor and exposed through a getter
 * and setter.
 */
package com.talvirio.hj.event;

public class ScrollIsBackTopEvent {
    private boolean isBackTop;

    public ScrollIsBackTopEvent(boolean isBackTop) {
        this.isBackTop = isBackTop;
    }

    public boolean isBackTop() {
        return isBackTop;
    }

    public void setBackTop(boolean backTop) {
        isBackTop = backTop;
    }
}

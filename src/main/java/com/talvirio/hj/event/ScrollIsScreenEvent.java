package com.talvirio.hj.event;

/**
 * Posted by the home list while scrolling: flag is true once the list is scrolled past its first
 * screen.
 */
public class ScrollIsScreenEvent {
    private boolean flag;

    public ScrollIsScreenEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}

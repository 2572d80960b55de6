package com.talvirio.hj.event;

/**
 * Location switched on (true) or still off (false).
 */
public class OpenLocationEvent {
    private boolean flag;

    public OpenLocationEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}

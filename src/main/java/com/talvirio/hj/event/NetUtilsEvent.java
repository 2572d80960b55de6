package com.talvirio.hj.event;

/**
 * Network available (true) or not (false).
 */
public class NetUtilsEvent {
    private boolean flag;

    public NetUtilsEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}

/*
 * Event holding a single refresh flag, passed to the constructor and read back by isRefreshOrder.
 */
package com.talvirio.hj.serve.event;

/**
 * Description : 刷新
 */
public class RefreshTracingEvent {

    boolean refreshOrder;

    public RefreshTracingEvent(boolean refreshOrder) {
        this.refreshOrder = refreshOrder;
    }



    public boolean isRefreshOrder() {
        return refreshOrder;
    }
}

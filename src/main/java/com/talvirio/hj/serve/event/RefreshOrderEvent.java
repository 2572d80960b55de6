/*
 * Event carrying one refresh flag, set in the constructor and read through isRefreshOrder.
 */
package com.talvirio.hj.serve.event;

/**
 * Description : 刷新
 */
public class RefreshOrderEvent {

    boolean refreshOrder;

    public RefreshOrderEvent(boolean refreshOrder) {
        this.refreshOrder = refreshOrder;
    }



    public boolean isRefreshOrder() {
        return refreshOrder;
    }
}

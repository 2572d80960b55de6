package com.talvirio.hj.event;

/**
 * Posted when an advice has been opened, so the list marks that row's read state.
 */
public class RefreshHistoricalAdviceListEvent {
    private int id;
    private int isRead;

    public RefreshHistoricalAdviceListEvent(int id, int isRead) {
        this.id = id;
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public int isRead() {
        return isRead;
    }
}

/*
 * Carries no data; the event's type alone is the signal to subscribers.
 */
package com.talvirio.hj.event;

/**
 * 刷新求助列表
 */

public class RefreshNeedHelpListEvent {
    public RefreshNeedHelpListEvent() {
    }
}

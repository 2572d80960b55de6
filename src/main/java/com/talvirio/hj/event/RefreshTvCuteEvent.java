/*
 * Event holding a single user name string, set at construction and replaceable through its setter.
 */
package com.talvirio.hj.event;

public class RefreshTvCuteEvent {
    String userName;

    public RefreshTvCuteEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Carries one connection state change from StompClient to lifecycle subscribers: a Type and a
 * cause, which StompClient attaches only to ERROR events; the other types carry null.
 */
package com.talvirio.hj.welfare.stomp.dto;

/** A change of the STOMP connection's state. */
public class LifecycleEvent {
    public enum Type {
        OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}

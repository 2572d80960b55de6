package com.alvilia.library.http;

/**
 * A reply whose state is not a success; the message is the reply's msg.
 */
public class ApiException extends RuntimeException {

    private final String state;

    public ApiException(String state, String msg) {
        super(msg);
        this.state = state;
    }

    public String getState() {
        return state;
    }
}

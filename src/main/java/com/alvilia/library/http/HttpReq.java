package com.alvilia.library.http;

/**
 * The body of every request: the call's parameters under "data".
 */
public class HttpReq<T> {

    private T data;

    public HttpReq(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

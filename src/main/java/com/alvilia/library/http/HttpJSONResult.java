package com.alvilia.library.http;

/**
 * The envelope of every reply: state "200" is a success and obj carries the payload; any other
 * state is a failure that msg describes.
 */
public class HttpJSONResult<T> {

    public static final String STATE_SUCCESS = "200";

    private String state;
    private String msg;
    private T obj;

    public boolean isSuccess() {
        return STATE_SUCCESS.equals(state);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}

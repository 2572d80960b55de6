package com.alvilia.library.http;

import android.content.Context;

import io.reactivex.functions.Function;

/**
 * Maps the envelope to its payload. A failure state becomes an ApiException; a success without
 * obj gives the fallback object handed in, since a stream can't carry null. It takes an envelope
 * of any subtype of T, so a service answering ArrayList maps to a List.
 */
public class HttpResultFunc<T> implements Function<HttpJSONResult<? extends T>, T> {

    private final Context context;
    private final T emptyObj;

    public HttpResultFunc(Context context, T emptyObj) {
        this.context = context;
        this.emptyObj = emptyObj;
    }

    @Override
    public T apply(HttpJSONResult<? extends T> result) {
        if (!result.isSuccess()) {
            throw new ApiException(result.getState(), result.getMsg());
        }
        return result.getObj() == null ? emptyObj : result.getObj();
    }
}

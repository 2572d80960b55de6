/*
 * A Retrofit service with one POST endpoint, which sends the message as the query parameter msg.
 */
package com.talvirio.hj.welfare.socket;

import io.reactivex.Completable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExampleRepository {
    @POST("hello-convert-and-send")
    Completable sendRestEcho(@Query("msg") String message);
}

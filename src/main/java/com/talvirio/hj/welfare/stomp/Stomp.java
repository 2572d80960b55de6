/*
 * Creates a StompClient for a websocket uri with a new OkHttpClient; the provider argument has a
 * single value and is never read.
 */
package com.talvirio.hj.welfare.stomp;

import okhttp3.OkHttpClient;

/** Makes STOMP clients over a websocket. */
public class Stomp {
    public enum ConnectionProvider {
        OKHTTP
    }

    public static StompClient over(ConnectionProvider provider, String uri) {
        return new StompClient(new OkHttpClient(), uri);
    }
}

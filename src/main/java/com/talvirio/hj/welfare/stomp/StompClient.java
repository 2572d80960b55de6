/*
 * A STOMP client on one OkHttp websocket that can be reopened. connect opens the socket, and the
 * Listener sends CONNECT once it opens. On the server's CONNECTED it marks the client connected,
 * starts heart-beat timers and sends SUBSCRIBE for every topic registered so far. topic()
 * registers a subscription under a random id that lives while its Flowable is subscribed, and
 * MESSAGE frames are routed to it by their subscription header. State changes go out as
 * LifecycleEvents; closing or failure of the current socket stops the timers and clears connected,
 * while topics stay registered for the next connect.
 */
package com.talvirio.hj.welfare.stomp;

import com.talvirio.hj.welfare.stomp.dto.LifecycleEvent;
import com.talvirio.hj.welfare.stomp.dto.StompHeader;
import com.talvirio.hj.welfare.stomp.dto.StompMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.processors.PublishProcessor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** STOMP 1.2 client over an OkHttp websocket: CONNECT, SUBSCRIBE/UNSUBSCRIBE, SEND, DISCONNECT. */
public class StompClient {
    private final OkHttpClient okHttpClient;
    private final String uri;
    /**
     * A PublishProcessor has no replay: lifecycle() subscribers only see events published after
     * they subscribe.
     */
    private final PublishProcessor<LifecycleEvent> lifecycle = PublishProcessor.create();
    /** Subscription id to its topic's destination and emitter. */
    private final Map<String, Object[]> topics = new ConcurrentHashMap<>();
    /**
     * Both wishes go out in CONNECT's heart-beat header as "client,server"; 0, the default, turns
     * that direction off.
     */
    private int clientHeartbeat;
    private int serverHeartbeat;
    private List<StompHeader> connectHeaders = Collections.emptyList();
    /**
     * Volatile because OkHttp calls the Listener on its own threads while callers use the client
     * from others.
     */
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    /**
     * Set on every frame or heart-beat received; the server heart-beat check measures silence from
     * it.
     */
    private volatile long lastReceived;
    private ScheduledExecutorService heartbeats;

    StompClient(OkHttpClient okHttpClient, String uri) {
        this.okHttpClient = okHttpClient;
        this.uri = uri;
    }

    /** How often (ms) this client can send heart-beats. */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    /** How often (ms) this client wants the server's heart-beats. */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.onBackpressureBuffer();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects again with the headers of the last connect. */
    public void connect() {
        connect(connectHeaders);
    }

    /**
     * Does nothing while connected; otherwise it replaces the socket. Returning does not mean
     * connected, which only happens on CONNECTED.
     */
    public synchronized void connect(List<StompHeader> headers) {
        if (connected) {
            return;
        }
        // Saved so connect() without arguments and the CONNECT frame sent in onOpen both use these
        // headers.
        connectHeaders = headers;
        if (webSocket != null) {
            // The old socket's late callbacks are ignored because the Listener compares each
            // socket with the current webSocket.
            webSocket.cancel();
        }
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(uri).build(), new Listener());
    }

    /** Messages sent to the destination; subscribed on the server while this is subscribed. */
    public Flowable<StompMessage> topic(final String destination) {
        return Flowable.create((FlowableEmitter<StompMessage> emitter) -> {
            // A fresh id per subscriber, so two subscribers to one destination get two server
            // subscriptions.
            final String id = UUID.randomUUID().toString();
            topics.put(id, new Object[]{destination, emitter});
            // On dispose the topic is dropped, and UNSUBSCRIBE goes out only if it was still
            // registered and the client is connected.
            emitter.setCancellable(() -> {
                if (topics.remove(id) != null && connected) {
                    frame("UNSUBSCRIBE", null, "id", id);
                }
            });
            // While not connected, the SUBSCRIBE is sent later by the CONNECTED handler, which
            // walks all registered topics.
            if (connected) {
                subscribe(id, destination);
            }
        }, BackpressureStrategy.BUFFER);
    }

    public Completable send(final String destination) {
        return Completable.fromAction(() -> {
            // Sends a SEND frame with no body; the Completable fails with IOException when not
            // connected or when OkHttp refuses the text, e.g. while the socket is closing.
            if (!connected || !frame("SEND", null, "destination", destination)) {
                throw new IOException("STOMP not connected");
            }
        });
    }

    /**
     * Sends DISCONNECT only when connected, stops the timers, then closes with normal status 1000;
     * the following onClosed publishes CLOSED.
     */
    public void disconnect() {
        if (connected) {
            frame("DISCONNECT", null);
        }
        stop();
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    private void subscribe(String id, String destination) {
        frame("SUBSCRIBE", null, "id", id, "destination", destination, "ack", "auto");
    }

    /**
     * Builds a body-less frame from key/value pairs given in order, e.g. ("id", "a",
     * "destination", "/t") gives two headers; an odd trailing key is dropped and extra headers
     * follow. False when there is no socket or OkHttp does not queue the text.
     */
    private boolean frame(String command, List<StompHeader> extra, String... headers) {
        List<StompHeader> list = new ArrayList<>();
        for (int i = 0; i + 1 < headers.length; i += 2) {
            list.add(new StompHeader(headers[i], headers[i + 1]));
        }
        if (extra != null) {
            list.addAll(extra);
        }
        // Read once so a concurrent connect cannot swap the socket between the null check and the
        // send.
        WebSocket socket = webSocket;
        return socket != null && socket.send(new StompMessage(command, list, null).compile());
    }

    private synchronized void stop() {
        connected = false;
        if (heartbeats != null) {
            heartbeats.shutdownNow();
            heartbeats = null;
        }
    }

    /** heart-beat negotiation: each side sends at the larger of its own and the other's wish; 0 = none. */
    private synchronized void startHeartbeats(String serverHeader) {
        // The server's header is "sx,sy": sx is how often it can send, sy how often it wants to
        // receive.
        String[] server = serverHeader == null ? new String[]{"0", "0"} : serverHeader.split(",");
        long sx = Long.parseLong(server[0].trim());
        long sy = server.length > 1 ? Long.parseLong(server[1].trim()) : 0;
        // Example: client 10000 and 10000 against server "0,20000" gives send = max(10000, 20000)
        // = 20000 ms and expect = 0, since the server sends none.
        long send = clientHeartbeat > 0 && sy > 0 ? Math.max(clientHeartbeat, sy) : 0;
        long expect = serverHeartbeat > 0 && sx > 0 ? Math.max(serverHeartbeat, sx) : 0;
        if (send == 0 && expect == 0) {
            return;
        }
        // A daemon thread does not keep the process alive; stop shuts the executor down.
        heartbeats = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stomp-heartbeat");
            t.setDaemon(true);
            return t;
        });
        if (send > 0) {
            // A lone end of line is a STOMP heart-beat; webSocket is read at each tick, so after a
            // reconnect it goes to the new socket.
            heartbeats.scheduleAtFixedRate(() -> webSocket.send("\n"), send, send, TimeUnit.MILLISECONDS);
        }
        if (expect > 0) {
            heartbeats.scheduleAtFixedRate(() -> {
                // Allows three missed intervals: with expect 20000, silence over 60 s counts as
                // dead. Cancelling the socket then reaches onFailure, which stops the timers and
                // publishes ERROR.
                if (System.currentTimeMillis() - lastReceived > 3 * expect) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT));
                    webSocket.cancel();
                }
            }, expect, expect, TimeUnit.MILLISECONDS);
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // The open itself counts as received, so the heart-beat check measures from now.
            lastReceived = System.currentTimeMillis();
            // host comes from the request's URL; the saved connect headers follow the standard
            // ones.
            frame("CONNECT", connectHeaders, "accept-version", "1.2", "host", response.request().url().host(),
                    "heart-beat", clientHeartbeat + "," + serverHeartbeat);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            lastReceived = System.currentTimeMillis();
            StompMessage message = StompMessage.from(text);
            if (message == null) {
                return;
            }
            switch (message.getStompCommand()) {
                case "CONNECTED":
                    // connected is set before the topic loop, so topic() calls from now on
                    // subscribe themselves; OPENED is published only after every registered topic
                    // got its SUBSCRIBE.
                    connected = true;
                    startHeartbeats(message.findHeader("heart-beat"));
                    for (Map.Entry<String, Object[]> topic : topics.entrySet()) {
                        subscribe(topic.getKey(), (String) topic.getValue()[0]);
                    }
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
                    break;
                case "MESSAGE":
                    // Routed by the subscription id the server echoes; messages for unknown or
                    // disposed ids are dropped.
                    Object[] topic = topics.get(String.valueOf(message.findHeader("subscription")));
                    if (topic != null) {
                        ((FlowableEmitter<StompMessage>) topic[1]).onNext(message);
                    }
                    break;
                case "ERROR":
                    // An ERROR frame closes nothing here; the server's message header becomes the
                    // exception text.
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new IOException(message.findHeader("message"))));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the server's close with the same code, completing the close handshake so
            // onClosed follows.
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            // Events from a socket replaced by connect are ignored, so they cannot mark the new
            // connection closed.
            if (socket != webSocket) {
                return;
            }
            stop();
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (socket != webSocket) {
                return;
            }
            stop();
            // Throwables that are not Exceptions, such as Errors, are wrapped so the event always
            // carries an Exception.
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
        }
    }
}

package com.talvirio.hj.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.welfare.stomp.Stomp;
import com.talvirio.hj.welfare.stomp.StompClient;
import com.talvirio.hj.welfare.stomp.dto.LifecycleEvent;
import com.talvirio.hj.welfare.stomp.dto.StompMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import stubserver.StubServer;

/** The welfare page's STOMP client against the stand-in's socket. */
public class StompClientTest {

    @Test
    public void connectsSubscribesAndGetsTheTotalOnSend() throws Exception {
        String url = StubServer.shared().replace("http:", "ws:") + "endpointPublic";
        StompClient client = Stomp.over(Stomp.ConnectionProvider.OKHTTP, url);
        List<LifecycleEvent.Type> events = new CopyOnWriteArrayList<>();
        List<String> payloads = new CopyOnWriteArrayList<>();
        Disposable life = client.lifecycle().subscribe(e -> events.add(e.getType()));
        client.withClientHeartbeat(1000).withServerHeartbeat(1000).connect(new ArrayList<>());
        assertTrue(until(() -> client.isConnected() && !events.isEmpty()));
        assertEquals(LifecycleEvent.Type.OPENED, events.get(0));

        Disposable topic = client.topic("/system/public/good").subscribe(m -> payloads.add(m.getPayload()));
        assertTrue(until(() -> payloads.size() == 1));
        assertTrue(client.send("/system").blockingAwait(5, TimeUnit.SECONDS));
        assertTrue(until(() -> payloads.size() == 2));
        assertTrue(payloads.get(1).contains("\"obj\":\"128650.5\""));

        topic.dispose();
        client.disconnect();
        assertTrue(until(() -> events.contains(LifecycleEvent.Type.CLOSED)));
        life.dispose();
    }

    @Test
    public void sendingWhileNotConnectedFails() {
        StompClient client = Stomp.over(Stomp.ConnectionProvider.OKHTTP, "ws://127.0.0.1:9/endpointPublic");
        assertTrue(client.send("/system").blockingGet() instanceof java.io.IOException);
    }

    @Test
    public void framesParseWithHeadersAndBody() {
        StompMessage m = StompMessage.from("\nMESSAGE\ndestination:/a\nsubscription:s1\n\n{\"x\":1}\u0000");
        assertEquals("MESSAGE", m.getStompCommand());
        assertEquals("s1", m.findHeader("subscription"));
        assertEquals("{\"x\":1}", m.getPayload());
        assertNull(StompMessage.from("\n"));
        assertEquals("SEND\ndestination:/system\n\n\u0000",
                new StompMessage("SEND", java.util.Collections.singletonList(
                        new com.talvirio.hj.welfare.stomp.dto.StompHeader("destination", "/system")), null).compile());
    }

    static boolean until(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        return c.getAsBoolean();
    }
}

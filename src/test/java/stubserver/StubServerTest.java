package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The welfare STOMP socket of the backend stand-in. */
public class StubServerTest {
    private final OkHttpClient client = new OkHttpClient();

    @Test
    public void welfareSocketSendsTotalOnSubscribe() throws Exception {
        LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocket socket = client.newWebSocket(new Request.Builder().url(StubServer.shared() + "endpointPublic").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        frames.add(text);
                    }
                });
        socket.send("CONNECT\naccept-version:1.1,1.2\n\n\u0000");
        socket.send("SUBSCRIBE\nid:sub-0\ndestination:/system/public/good\n\n\u0000");
        assertEquals("CONNECTED", frames.poll(5, TimeUnit.SECONDS).split("\n")[0]);
        String message = frames.poll(5, TimeUnit.SECONDS);
        socket.close(1000, null);
        assertEquals("MESSAGE", message.split("\n")[0]);
        assertEquals("128650.5", new JsonParser().parse(message.substring(message.indexOf("\n\n") + 2).replace("\u0000", ""))
                .getAsJsonObject().get("obj").getAsString());
    }
}

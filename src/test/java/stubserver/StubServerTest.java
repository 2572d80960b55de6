package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StubServerTest {
    private final OkHttpClient client = new OkHttpClient();

    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(StubServer.shared() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new JsonParser().parse(client.newCall(request).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void addressesPostedAreListedNext() throws Exception {
        int before = post("address/getUserAddress", "{\"data\":{\"userID\":7}}").getAsJsonArray("obj").size();
        JsonObject added = post("address/insertUserAddress", "{\"data\":{\"userID\":7,\"consigneeName\":\"Zoe\"}}");
        JsonObject list = post("address/getUserAddress", "{\"data\":{\"userID\":7}}");
        JsonArray obj = list.getAsJsonArray("obj");
        assertEquals(StubServer.SUCCESS, added.get("state").getAsString());
        assertEquals(before + 1, obj.size());
        assertEquals("Zoe", obj.get(0).getAsJsonObject().get("consigneeName").getAsString());

        String id = obj.get(0).getAsJsonObject().get("id").getAsString();
        post("address/updateUserAddress", "{\"data\":{\"id\":\"" + id + "\",\"consigneeName\":\"Zed\"}}");
        assertEquals("Zed", post("address/getUserAddress", "{}").getAsJsonArray("obj").get(0).getAsJsonObject().get("consigneeName").getAsString());
        post("address/delUserAddress", "{\"data\":{\"id\":" + id + "}}");
        assertEquals(before, post("address/getUserAddress", "{}").getAsJsonArray("obj").size());
    }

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

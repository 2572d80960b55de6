package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

public class StubServerTest {
    private final OkHttpClient client = new OkHttpClient();

    private JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(StubServer.shared() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new JsonParser().parse(client.newCall(request).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void addedAddressIsFirstInNextList() throws Exception {
        int before = post("address/getUserAddress", "{\"data\":{\"userID\":7}}").getAsJsonArray("obj").size();
        JsonObject added = post("address/insertUserAddress", "{\"data\":{\"userID\":7,\"consigneeName\":\"Zoe\"}}");
        JsonObject list = post("address/getUserAddress", "{\"data\":{\"userID\":7}}");
        JsonArray obj = list.getAsJsonArray("obj");
        assertEquals(StubServer.SUCCESS, added.get("state").getAsInt());
        assertEquals(before + 1, obj.size());
        assertEquals("Zoe", obj.get(0).getAsJsonObject().get("consigneeName").getAsString());
    }
}

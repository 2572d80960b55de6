package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the hosts the code names in full URLs (not the real ones): the version check
 * (https://update.example), the upload token (https://api.example) and the picture store
 * (oss.example), on loopback port 443 with TLS, and on port 80 for the picture addresses that the
 * app writes with http://. The TLS key is the key store that the JVM trusts (the pom's argLine:
 * javax.net.ssl.trustStore and its password). A picture that the OSS SDK puts to a path is kept
 * and served back from that path; every other request is answered by StubServer from the data
 * files, in an envelope that also carries the middleware's "info" 100 (the token's answer reads
 * info, the version check state). The version check answers isNew 1 when the lastVer the app sends
 * is not the version in the data.
 */
public class Https extends Dispatcher {
    private static final String VERSION_PATH = "/fhgl-middleware/version/checkAppVersion";
    private final StubServer data;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    private Https(StubServer data) {
        this.data = data;
    }

    /**
     * Serves on 127.0.0.1:443 with TLS and, for the picture store's plain addresses, on port 80,
     * when the JVM names a trust store; a port that is taken or barred is skipped.
     */
    static void start() {
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null) {
            return;
        }
        try {
            Https https = new Https(new StubServer(new File(System.getProperty("hj.stubserver.data", "stubs/server/data"))));
            serve(https, 443, new Tls(store, System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray()));
            serve(https, 80, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(Https https, int port, Tls tls) {
        try {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(https);
            if (tls != null) {
                server.useHttps(tls, false);
            }
            server.setProtocolNegotiationEnabled(false);
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException ignored) {
            // the port is taken or needs root: its hosts go unanswered
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path;
        try {
            path = URLDecoder.decode(request.getPath().replaceFirst("\\?.*", ""), "UTF-8");
        } catch (IOException e) {
            path = request.getPath();
        }
        if (request.getMethod().equals("PUT")) {
            byte[] bytes = request.getBody().readByteArray();
            pictures.put(path, bytes);
            return new MockResponse().setHeader("ETag", "\"" + ByteString.of(bytes).md5().hex().toUpperCase() + "\"");
        }
        byte[] picture = pictures.get(path);
        if (picture != null && !request.getPath().contains("x-oss-process=image/info")) {
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(picture));
        }
        String sent = request.getBody().clone().readUtf8();
        MockResponse answer = data.dispatch(request);
        if (answer.getBody() == null || !String.valueOf(answer.getHeaders().get("Content-Type")).contains("json")) {
            return answer;
        }
        JsonObject envelope = new JsonParser().parse(answer.getBody().readUtf8()).getAsJsonObject();
        envelope.addProperty("info", 100);
        if (path.equals(VERSION_PATH) && envelope.get("obj").isJsonObject()) {
            JsonObject version = envelope.getAsJsonObject("obj");
            JsonElement installed = new JsonParser().parse(sent).getAsJsonObject().get("lastVer");
            version.addProperty("isNew", version.get("version").equals(installed) ? 0 : 1);
        }
        return answer.setBody(envelope.toString());
    }

    /**
     * Makes its SSLContext on the first connection, once Robolectric has installed its security
     * provider: a context made before it fails its handshakes there.
     */
    static class Tls extends SSLSocketFactory {
        private final String store;
        private final char[] password;
        private SSLSocketFactory tls;

        Tls(String store, char[] password) {
            this.store = store;
            this.password = password;
        }

        private synchronized SSLSocketFactory tls() throws IOException {
            if (tls == null) {
                try (InputStream in = new FileInputStream(store)) {
                    KeyStore keys = KeyStore.getInstance("PKCS12");
                    keys.load(in, password);
                    KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    managers.init(keys, password);
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(managers.getKeyManagers(), null, null);
                    tls = context.getSocketFactory();
                } catch (GeneralSecurityException e) {
                    throw new IOException(e);
                }
            }
            return tls;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return tls().createSocket(socket, host, port, autoClose);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return new String[0];
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return new String[0];
        }

        @Override
        public Socket createSocket(String host, int port) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress local, int localPort) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Socket createSocket(InetAddress host, int port) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) {
            throw new UnsupportedOperationException();
        }
    }
}

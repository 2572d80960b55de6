package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend (not the real server): answers every path the app's Service
 * interfaces name on loopback with the envelope {"state", "msg", "obj"}, obj read from the JSON
 * files in stubs/server/data (path to payload; a success with obj null where none is given;
 * "$BASE/" in them becomes this server's URL, "$NOW" the present time (yyyy-MM-dd HH:mm:ss) and
 * "$NOW_MS" the present in milliseconds; image paths get a tiny PNG, or its size for OSS's
 * ?x-oss-process=image/info).
 * requests.json says, for the paths whose request says what it wants, which request field
 * chooses which item field (see ask).
 * feeds.json maps a posting path to the lists it feeds: the posted item is added to each; a
 * path that places an order answers the order fed, with its new id and total (see placed).
 * Also answers the welfare STOMP socket (/endpointPublic) with a total on /system/public/good.
 */
public class StubServer extends Dispatcher {
    /** The state the app's http layer takes for success. */
    public static final String SUCCESS = "200";
    private static final JsonParser PARSER = new JsonParser();
    /** A 1x1 grey PNG for every image path the data names ($BASE/img/...). */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGOYCQAAmwCarS5ItAAAAABJRU5ErkJggg==");
    /** When this stand-in started ("$START"). */
    private static final long START = System.currentTimeMillis();
    private static final String[] PAGE_FIELDS = {"pageNo", "pageNum", "pageNow", "page", "currentPage", "start"};

    private final Map<String, JsonElement> data = new LinkedHashMap<>();
    private final JsonObject feeds = new JsonObject();
    private final JsonObject rules = new JsonObject();
    /** The lowest page number asked of each path: the app's first page there. */
    private final Map<String, Integer> firstPages = new HashMap<>();
    private int nextId = 9000;
    /** Users by phone: the data's (account/login) and those a code log-in made with a new phone. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();

    public StubServer(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data dir " + dir.getAbsolutePath());
        }
        for (File f : files) {
            JsonObject o = PARSER.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (f.getName().equals("feeds.json")) {
                    feeds.add(e.getKey(), e.getValue());
                } else if (f.getName().equals("requests.json")) {
                    rules.add(e.getKey(), e.getValue());
                } else {
                    data.put(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject user = data.get("account/login").getAsJsonObject();
        users.put(text(user, "userPhone"), user);
    }

    /**
     * The last request object posted to each path as JSON, for tests to read what the app sent
     * (kept in the system properties: tests see the server through another class loader).
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> received() {
        synchronized (System.getProperties()) {
            Object map = System.getProperties().get("hj.stubserver.received");
            if (map == null) {
                map = new java.util.concurrent.ConcurrentHashMap<String, String>();
                System.getProperties().put("hj.stubserver.received", map);
            }
            return (Map<String, String>) map;
        }
    }

    /** Starts one server per JVM on a free loopback port, sets hj.baseUrl and returns it. */
    public static synchronized String shared() {
        String port = System.getProperty("hj.stubserver.port");
        if (port == null) {
            try {
                port = String.valueOf(start(0).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("hj.stubserver.port", port);
            try {
                start(9009);
            } catch (IOException ignored) {
                // the socket port is taken: only the welfare socket goes unanswered
            }
            Https.start();
        }
        String url = "http://127.0.0.1:" + port + "/";
        System.setProperty("hj.baseUrl", url);
        return url;
    }

    /** Manual run: StubServer [port, default 8089]; the welfare socket is also served on 9009. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        if (port != 9009) {
            start(9009);
        }
        Https.start();
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/");
    }

    private static MockWebServer start(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new StubServer(new File(System.getProperty("hj.stubserver.data", "stubs/server/data"))));
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path;
        try {
            path = URLDecoder.decode(request.getPath().replaceFirst("\\?.*", ""), "UTF-8").replaceAll("^/+", "");
        } catch (IOException e) {
            path = request.getPath();
        }
        if (path.equals("endpointPublic")) {
            return new MockResponse().withWebSocketUpgrade(new Stomp());
        }
        if (request.getPath().contains("x-oss-process=image/info")) {
            return new MockResponse().setBody("{\"FileSize\":{\"value\":\"68\"}}");
        }
        if (path.matches(".*\\.(png|jpe?g|gif|webp)")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        }
        JsonElement body = null;
        String text = request.getBody().readUtf8();
        try {
            body = text.isEmpty() ? null : PARSER.parse(text);
        } catch (RuntimeException ignored) {
            // not JSON (an upload): nothing to keep
        }
        JsonElement item = unwrap(body);
        if (item != null) {
            received().put(path, item.toString());
        }
        JsonElement obj;
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", SUCCESS);
        envelope.addProperty("msg", "ok");
        synchronized (this) {
            try {
                obj = answer(path, item);
                obj = fromRequest(path, item != null && item.isJsonObject() ? item.getAsJsonObject() : null, obj);
                if (feeds.has(path) && item != null && item.isJsonObject()) {
                    obj = placed(feeds.get(path), item.getAsJsonObject(), obj);
                }
            } catch (Refused r) {
                obj = null;
                envelope.addProperty("state", Refused.STATE);
                envelope.addProperty("msg", r.getMessage());
            }
        }
        envelope.add("obj", obj == null ? JsonNull.INSTANCE : obj);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(now(envelope.toString().replace("$BASE/", "http://127.0.0.1:" + request.getRequestUrl().port() + "/")));
    }

    /**
     * JSON text with "$NOW_MS" (or "$NOW_MS+ms", "$NOW_MS-ms") and $NOW (or "$NOW+ms", "$NOW-ms")
     * made the present; "$START..." likewise made the time this stand-in started, for stored
     * orders whose creation stays fixed while it runs; "$TODAY..." today's midnight, for times of
     * today at any hour (a day's time slots).
     */
    private static String now(String json) {
        long time = System.currentTimeMillis();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"\\$(NOW|START|TODAY)(_MS)?([+-][0-9]+)?\"").matcher(json);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long t = (m.group(1).equals("NOW") ? time : m.group(1).equals("START") ? START
                    : java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
                    + (m.group(3) == null ? 0 : Long.parseLong(m.group(3)));
            m.appendReplacement(out, m.group(2) == null ? "\"" + format.format(new java.util.Date(t)) + "\"" : String.valueOf(t));
        }
        m.appendTail(out);
        return out.toString().replace("$NOW", format.format(new java.util.Date(time)));
    }

    /**
     * The payload of a path as its request asks for it; a page above the first page the app asked
     * of that path (0 or 1, as the app counts) has no rows. {name} segments of the key are request
     * fields too.
     */
    private JsonElement answer(String path, JsonElement item) {
        String key = key(path);
        if (key == null) {
            return null;
        }
        JsonObject req = item != null && item.isJsonObject() ? item.getAsJsonObject().deepCopy() : new JsonObject();
        String[] names = key.split("/");
        String[] parts = path.split("/");
        for (int i = 0; i < names.length && i < parts.length; i++) {
            if (names[i].startsWith("{")) {
                req.addProperty(names[i].replaceAll("[{}]", ""), parts[i]);
            }
        }
        JsonObject rule = rules.getAsJsonObject(key);
        JsonElement obj = rule != null ? counted(ask(key, rule, req), rule, req) : data.get(key);
        for (String f : PAGE_FIELDS) {
            JsonElement p = req.get(f);
            if (p != null && p.isJsonPrimitive() && p.getAsJsonPrimitive().isNumber()
                    && p.getAsInt() > firstPages.merge(path, p.getAsInt(), Math::min)) {
                if (obj.isJsonArray()) {
                    return new JsonArray();
                }
                if (obj.isJsonObject()) {
                    JsonObject page = obj.getAsJsonObject().deepCopy();
                    for (Map.Entry<String, JsonElement> e : page.entrySet()) {
                        if (e.getValue().isJsonArray()) {
                            e.setValue(new JsonArray());
                        }
                    }
                    return page;
                }
            }
        }
        return obj;
    }

    /** Exact key first, then keys with {name} segments matching any one segment. */
    private String key(String path) {
        if (data.containsKey(path)) {
            return path;
        }
        for (String k : data.keySet()) {
            if (k.contains("{") && path.matches(k.replaceAll("\\{[^/]*}", "[^/]+"))) {
                return k;
            }
        }
        return null;
    }

    private JsonElement find(String path) {
        String key = key(path);
        return key == null ? null : data.get(key);
    }

    /**
     * The answer by the path's rule in requests.json, each a map {request field: item field} (a
     * dotted path; "a|b" matches either; arrays on the way match any element):
     * "pick" chooses one item: a version of the payload (the key's own, or a "key#name" one, which
     * gives what differs from it; then "rows" keeps its own rows), or with "from" a row of that
     * list, laid over the payload (at "into"; with "by": a field, over the version whose field is
     * the row's, as an order over its set); none matching, a row of the list "else" laid over it
     * (renamed by "rename", as in a feed), or the payload as it is. "rows" keeps the rows whose
     * field equals the request's ("as" maps a request value to the values it stands for, "" for
     * all), "like" those whose field holds the request's text, "month" those whose time (ms) is in
     * the request's month (yyyy-MM), "day" in the request's day (its time begins yyyy-MM-dd), "when"
     * ("begin end" time fields) those whose span is, against the present, the request's "past",
     * "now" or "future" (through "as"); an empty request field keeps all; "only" {item field:
     * values (space-separated)} keeps the rows whose field has one of them, whatever the request
     * (an order's unused state).
     * Rows are the payload's, or with "from" that list's (inside "field" of an object); they go
     * back where the payload has them. "each" sets an amount on each row, "near" a distance (see
     * near), "sort" orders them (see sorted), "sum" sets the rows' total on the payload
     * ("amount field value": of the rows whose field has that value), "reach" 1 where an amount of
     * the payload reaches a field of another path's answer to the same request ("amount path
     * field"), else 0, then "add" one from the payload's own fields (see amount), "top" one of the
     * first row's (0 with no rows); "none" {field: value} sets fields of the payload where no row is
     * kept (a search that finds nothing answers the type the app reads for that case).
     * "join" gives each of the payload's rows the rows of "from" whose fields equal its own
     * ({its field: row field}).
     * "count" and "drop" follow another list (see counted); "mark" {field: {value: such a
     * "count"}} puts the value in the field (added to an array) of each row, before the rows are
     * kept, where that count is not 0 (a user's follows kept by a feed).
     * "follow" (with "pick" and "else"): a version picked takes these fields (space-separated) of
     * its row of "else", a state that list keeps.
     */
    private JsonElement ask(String key, JsonObject rule, JsonObject req) {
        JsonElement obj = data.get(key).deepCopy();
        JsonElement source = rule.has("from") ? find(rule.get("from").getAsString()) : obj;
        String field = rule.has("field") ? rule.get("field").getAsString() : null;
        if (rule.has("pick")) {
            List<JsonElement> candidates = new ArrayList<>();
            if (rule.has("from")) {
                candidates.addAll(rowsOf(source, field));
            } else {
                candidates.add(obj);
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    if (e.getKey().startsWith(key + "#")) {
                        candidates.add(merge(obj.deepCopy().getAsJsonObject(), e.getValue().getAsJsonObject()));
                    }
                }
            }
            boolean picked = false;
            for (JsonElement c : candidates) {
                if (matches(c, req, rule, "pick")) {
                    if (!rule.has("from")) {
                        obj = c;
                        picked = true;
                        break;
                    }
                    for (Map.Entry<String, JsonElement> v : rule.has("by") ? data.entrySet() : new JsonObject().entrySet()) {
                        String by = rule.get("by").getAsString();
                        if (v.getKey().startsWith(key + "#") && text(v.getValue().getAsJsonObject(), by).equals(text(c.getAsJsonObject(), by))) {
                            merge(obj.getAsJsonObject(), v.getValue().getAsJsonObject());
                        }
                    }
                    merge(rule.has("into") ? obj.getAsJsonObject().getAsJsonObject(rule.get("into").getAsString()) : obj.getAsJsonObject(), c.getAsJsonObject());
                    return obj;
                }
            }
            for (JsonElement r : !picked && rule.has("else") ? rowsOf(find(rule.get("else").getAsString()), null) : new ArrayList<JsonElement>()) {
                if (matches(r, req, rule, "pick")) {
                    return merge(obj.getAsJsonObject(), renamed(r.getAsJsonObject(), rule));
                }
            }
            if (picked && rule.has("follow")) {
                for (JsonElement r : rowsOf(find(rule.get("else").getAsString()), null)) {
                    boolean its = true;
                    for (Map.Entry<String, JsonElement> e : entries(rule, "pick")) {
                        its &= values(r, e.getValue().getAsString()).equals(values(obj, e.getValue().getAsString()));
                    }
                    if (!its) {
                        continue;
                    }
                    for (String kept : rule.get("follow").getAsString().split(" ")) {
                        obj.getAsJsonObject().add(kept, r.getAsJsonObject().get(kept));
                    }
                }
            }
            if (!rule.has("rows")) {
                return obj;
            }
            source = obj;
        }
        if (rule.has("join")) {
            return joined(obj, rule, rowsOf(source, field), field);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement r : rowsOf(source, field)) {
            r = marked(r, rule, req);
            if (matches(r, req, rule, "rows", "like", "month", "day", "when") && only(r, rule)) {
                JsonElement row = r.deepCopy();
                for (Map.Entry<String, JsonElement> e : entries(rule, "each")) {
                    set(row.getAsJsonObject(), e.getKey(), amount(row, e.getValue().getAsString()));
                }
                near(row.getAsJsonObject(), row.getAsJsonObject(), rule, req);
                rows.add(row);
            }
        }
        rows = sorted(rows, rule, req);
        if (obj.isJsonArray()) {
            return rows;
        }
        JsonObject payload = obj.getAsJsonObject();
        if (field == null) {
            near(payload, req, rule, req);
        }
        if (field != null && payload.has(field)) {
            payload.add(field, rows);
        }
        if (rows.size() == 0 && rule.has("none")) {
            overlay(payload, rule.getAsJsonObject("none"));
        }
        for (Map.Entry<String, JsonElement> e : entries(rule, "sum")) {
            String[] f = e.getValue().getAsString().split(" ");
            double total = 0;
            for (JsonElement r : rows) {
                total += f.length < 3 || text(r.getAsJsonObject(), f[1]).equals(f[2]) ? amount(r, f[0]) : 0;
            }
            set(payload, e.getKey(), total);
        }
        for (Map.Entry<String, JsonElement> e : entries(rule, "reach")) {
            String[] f = e.getValue().getAsString().split(" ");
            set(payload, e.getKey(), amount(payload, f[0]) >= amount(answer(f[1], req), f[2]) ? 1 : 0);
        }
        for (Map.Entry<String, JsonElement> e : entries(rule, "add")) {
            set(payload, e.getKey(), amount(payload, e.getValue().getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : entries(rule, "top")) {
            set(payload, e.getKey(), rows.size() > 0 ? amount(rows.get(0), e.getValue().getAsString()) : 0);
        }
        return payload;
    }

    /** Whether the row's fields have one of the values "only" names (see ask). */
    private static boolean only(JsonElement row, JsonObject rule) {
        for (Map.Entry<String, JsonElement> e : entries(rule, "only")) {
            if (java.util.Collections.disjoint(values(row, e.getKey()), java.util.Arrays.asList(e.getValue().getAsString().split(" ")))) {
                return false;
            }
        }
        return true;
    }

    /** The row (an object) with its "mark" fields set (see ask). */
    private JsonElement marked(JsonElement row, JsonObject rule, JsonObject req) {
        if (!row.isJsonObject() || !rule.has("mark")) {
            return row;
        }
        JsonObject out = row.deepCopy().getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : entries(rule, "mark")) {
            for (Map.Entry<String, JsonElement> v : e.getValue().getAsJsonObject().entrySet()) {
                JsonPrimitive value = new JsonPrimitive(new java.math.BigDecimal(v.getKey()));
                JsonObject of = v.getValue().getAsJsonObject();
                if (count(rowsOf(of.get("of").getAsString(), of), out, of, req) == 0) {
                    continue;
                }
                if (out.get(e.getKey()) != null && out.get(e.getKey()).isJsonArray()) {
                    out.getAsJsonArray(e.getKey()).add(value);
                } else {
                    out.add(e.getKey(), value);
                }
            }
        }
        return out;
    }

    /** Each payload row with, at field, the rows whose fields equal its own by "join"; rows left empty are dropped. */
    private static JsonArray joined(JsonElement payload, JsonObject rule, List<JsonElement> rows, String field) {
        JsonObject by = new JsonObject();
        by.add("rows", rule.get("join"));
        JsonArray out = new JsonArray();
        for (JsonElement e : rowsOf(payload, null)) {
            JsonArray mine = new JsonArray();
            for (JsonElement r : rows) {
                if (matches(r, e.getAsJsonObject(), by, "rows")) {
                    mine.add(r.deepCopy());
                }
            }
            if (mine.size() > 0) {
                e.getAsJsonObject().add(field, mine);
                out.add(e);
            }
        }
        return out;
    }

    /**
     * "count": {field: {"of": a list (its rows inside "field"), "on": {item field: row field},
     * "asked": {request field: row field}}} sets on each item at the field's dotted path (arrays
     * on the way give each element) how many rows of that list match the item and the request:
     * a post's likers or comments, or 1 where the asking user is one of them (a liker, a follow, a
     * collected shop); with "values": "a b", a where no row matches, else b (a reminder's isRemind,
     * a shop's focused: "2 1"); "today": a row's time field (ms), counting only the rows of today;
     * "plus": n adds n a row to the field's own value instead (a user's kept sign-ins, their points);
     * "rows" and "month" (with "as") count only the rows those keep in ask (a month's sign-ins, of
     * the record type asked);
     * "drop": {array path: the same} removes from that array the items some row matches,
     * "append" adds to it the matching rows ("set": {row field: item field} gives each the item's
     * value, as a day's sign-in record the run counted).
     */
    private JsonElement counted(JsonElement obj, JsonObject rule, JsonObject req) {
        for (String kind : new String[] {"count", "drop", "append"}) {
            for (Map.Entry<String, JsonElement> e : entries(rule, kind)) {
                JsonObject of = e.getValue().getAsJsonObject();
                List<JsonElement> rows = rowsOf(of.get("of").getAsString(), of);
                String[] names = e.getKey().split("\\.");
                String last = names[names.length - 1];
                for (JsonObject item : objectsAt(obj, names, 0)) {
                    if (kind.equals("count") && of.has("plus")) {
                        set(item, last, amount(item, last) + count(rows, item, of, req) * of.get("plus").getAsDouble());
                    } else if (kind.equals("count")) {
                        int n = count(rows, item, of, req);
                        item.add(last, of.has("values") ? new JsonPrimitive(new java.math.BigDecimal(of.get("values").getAsString().split(" ")[Math.min(n, 1)])) : new JsonPrimitive(n));
                    } else if (kind.equals("append") && item.get(last) != null && item.get(last).isJsonArray()) {
                        for (JsonElement r : rows) {
                            if (count(java.util.Collections.singletonList(r), item, of, req) > 0) {
                                JsonObject added = r.getAsJsonObject().deepCopy();
                                for (Map.Entry<String, JsonElement> s : entries(of, "set")) {
                                    added.add(s.getKey(), item.get(s.getValue().getAsString()));
                                }
                                item.getAsJsonArray(last).add(added);
                            }
                        }
                    } else if (item.get(last) != null && item.get(last).isJsonArray()) {
                        JsonArray kept = new JsonArray();
                        for (JsonElement x : item.getAsJsonArray(last)) {
                            if (!x.isJsonObject() || count(rows, x.getAsJsonObject(), of, req) == 0) {
                                kept.add(x);
                            }
                        }
                        item.add(last, kept);
                    }
                }
            }
        }
        return obj;
    }

    private static int count(List<JsonElement> rows, JsonObject item, JsonObject of, JsonObject req) {
        int n = 0;
        for (JsonElement r : rows) {
            boolean hit = r.isJsonObject();
            for (Map.Entry<String, JsonElement> e : entries(of, "on")) {
                hit = hit && text(r.getAsJsonObject(), e.getValue().getAsString()).equals(text(item, e.getKey()));
            }
            for (Map.Entry<String, JsonElement> e : entries(of, "asked")) {
                hit = hit && text(r.getAsJsonObject(), e.getValue().getAsString()).equals(text(req, e.getKey()));
            }
            hit = hit && (!of.has("today") || formatted(text(r.getAsJsonObject(), of.get("today").getAsString()), "yyyy-MM-dd").equals(formatted("$NOW_MS", "yyyy-MM-dd")));
            hit = hit && matches(r, req, of, "rows", "month");
            n += hit ? 1 : 0;
        }
        return n;
    }

    /** The objects holding the last name of a dotted path (arrays on the way give each element). */
    private static List<JsonObject> objectsAt(JsonElement e, String[] names, int i) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.addAll(objectsAt(x, names, i));
            }
        } else if (e != null && e.isJsonObject()) {
            if (i == names.length - 1) {
                out.add(e.getAsJsonObject());
            } else {
                out.addAll(objectsAt(e.getAsJsonObject().get(names[i]), names, i + 1));
            }
        }
        return out;
    }

    /**
     * "near" sets a row field to the metres from the request's point to the row's, named as
     * "request lat, request lng, row lat, row lng" fields, where both points are given (a point at
     * 0, 0 is none: the app's for no shop or no location); a fifth word "km" gives kilometres (to
     * the metre). at holds the row's point: the row, or for an object payload without rows
     * ("field") the request, so both points are the request's (an errand's shop and address).
     */
    private static void near(JsonObject row, JsonObject at, JsonObject rule, JsonObject req) {
        for (Map.Entry<String, JsonElement> e : entries(rule, "near")) {
            String[] f = e.getValue().getAsString().split(" ");
            if (!point(req, f[0], f[1]) || !point(at, f[2], f[3])) {
                continue;
            }
            double lat = Math.toRadians(amount(req, f[0])), rowLat = Math.toRadians(amount(at, f[2]));
            double cos = Math.sin(lat) * Math.sin(rowLat) + Math.cos(lat) * Math.cos(rowLat) * Math.cos(Math.toRadians(amount(at, f[3]) - amount(req, f[1])));
            long metres = Math.round(Math.acos(Math.min(1, cos)) * 6371000);
            if (f.length > 4 && f[4].equals("km")) {
                row.addProperty(e.getKey(), metres / 1000.0);
            } else {
                set(row, e.getKey(), metres);
            }
        }
    }

    /** Whether o has a point at these lat and lng fields, other than 0, 0. */
    private static boolean point(JsonObject o, String lat, String lng) {
        return !values(o, lat).isEmpty() && !values(o, lng).isEmpty() && (amount(o, lat) != 0 || amount(o, lng) != 0);
    }

    /**
     * The rows by "sort": an amount of each row (see amount; "-price" puts the highest price
     * first; ties keep their order), or {request field: {its value: such an amount}}; then "first"
     * sets amounts on the first row.
     */
    private static JsonArray sorted(JsonArray rows, JsonObject rule, JsonObject req) {
        JsonElement by = rule.get("sort");
        if (by != null && by.isJsonObject()) {
            Map.Entry<String, JsonElement> asked = by.getAsJsonObject().entrySet().iterator().next();
            by = asked.getValue().getAsJsonObject().get(text(req, asked.getKey()));
        }
        List<JsonElement> list = rowsOf(rows, null);
        if (by != null) {
            String expr = by.getAsString();
            list.sort(java.util.Comparator.comparingDouble(r -> amount(r, expr)));
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        for (Map.Entry<String, JsonElement> e : entries(rule, "first")) {
            if (out.size() > 0) {
                set(out.get(0).getAsJsonObject(), e.getKey(), amount(out.get(0), e.getValue().getAsString()));
            }
        }
        return out;
    }

    private static List<JsonElement> rowsOf(JsonElement payload, String field) {
        List<JsonElement> rows = new ArrayList<>();
        JsonElement list = payload != null && payload.isJsonObject() && field != null ? payload.getAsJsonObject().get(field) : payload;
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(rows::add);
        }
        return rows;
    }

    /** The rows of the kept list at path, inside the "field" that o names, if any. */
    private List<JsonElement> rowsOf(String path, JsonObject o) {
        return rowsOf(find(path), o.has("field") ? o.get("field").getAsString() : null);
    }

    private static Iterable<Map.Entry<String, JsonElement>> entries(JsonObject rule, String name) {
        return rule.has(name) ? rule.getAsJsonObject(name).entrySet() : new JsonObject().entrySet();
    }

    private static boolean matches(JsonElement item, JsonObject req, JsonObject rule, String... kinds) {
        for (String kind : kinds) {
            for (Map.Entry<String, JsonElement> e : entries(rule, kind)) {
                JsonObject as = rule.has("as") ? rule.getAsJsonObject("as").getAsJsonObject(e.getKey()) : null;
                List<String> asked = new ArrayList<>();
                for (String v : values(req, e.getKey())) {
                    for (String a : as != null && as.has(v) ? as.get(v).getAsString().split(" ") : new String[] {v}) {
                        if (!a.isEmpty()) {
                            asked.add(a.toLowerCase());
                        }
                    }
                }
                boolean hit = asked.isEmpty();
                for (String have : kind.equals("when") ? java.util.Collections.singletonList(phase(item, e.getValue().getAsString()))
                        : values(item, e.getValue().getAsString())) {
                    for (String a : asked) {
                        hit |= kind.equals("like") ? have.toLowerCase().contains(a)
                                : kind.equals("month") ? formatted(have, "yyyy-MM").equals(a)
                                : kind.equals("day") ? a.startsWith(formatted(have, "yyyy-MM-dd ")) : have.toLowerCase().equals(a);
                    }
                }
                if (!hit) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Where a span ("begin end" time fields) stands against the present: "past", "now" or "future" ("" without its times). */
    private static String phase(JsonElement item, String fields) {
        String[] f = fields.split(" ");
        Long begin = item.isJsonObject() ? millis(text(item.getAsJsonObject(), f[0])) : null;
        Long end = item.isJsonObject() ? millis(text(item.getAsJsonObject(), f[1])) : null;
        long now = System.currentTimeMillis();
        return begin == null || end == null ? "" : end <= now ? "past" : begin > now ? "future" : "now";
    }

    /** A time in ms ("$NOW_MS" the present) as text in the pattern (a month yyyy-MM, a day yyyy-MM-dd), "" for other text. */
    private static String formatted(String time, String pattern) {
        String ms = now("\"" + time + "\"").replace("\"", "");
        return ms.matches("[0-9]+") ? new java.text.SimpleDateFormat(pattern).format(new java.util.Date(Long.parseLong(ms))) : "";
    }

    /** The values at a dotted path ("a.b"; arrays on the way give each element's), "|" between alternatives. */
    private static List<String> values(JsonElement e, String path) {
        List<String> out = new ArrayList<>();
        for (String alt : path.split("\\|")) {
            collect(e, alt.split("\\."), 0, out);
        }
        return out;
    }

    private static void collect(JsonElement e, String[] names, int i, List<String> out) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collect(x, names, i, out);
            }
        } else if (i == names.length) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        } else if (e.isJsonObject()) {
            collect(e.getAsJsonObject().get(names[i]), names, i + 1, out);
        }
    }

    /** A sum of products of numbers and fields (dotted paths), as "price*count+postage-voucher". */
    private static double amount(JsonElement o, String expr) {
        double total = 0;
        for (String term : expr.split("(?=[+-])")) {
            double product = term.startsWith("-") ? -1 : 1;
            for (String f : term.replaceFirst("^[+-]", "").split("\\*")) {
                List<String> v = f.matches("[0-9.]+") ? java.util.Collections.singletonList(f) : values(o, f);
                product *= v.isEmpty() || v.get(0).isEmpty() ? 0 : Double.parseDouble(v.get(0));
            }
            total += product;
        }
        return total;
    }

    private static void set(JsonObject o, String path, double value) {
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length - 1; i++) {
            o = o.getAsJsonObject(names[i]);
        }
        double cents = Math.round(value * 100) / 100.0;
        o.addProperty(names[names.length - 1], cents == Math.rint(cents) ? (Number) (long) cents : cents);
    }

    /** Lays from over into: objects field by field, other values replaced. */
    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return into;
    }

    /**
     * A feed is {"list": path, "field": the array inside an object payload (optional), "rename":
     * {posted name: listed name, or null to drop}}, or an array of them. The item goes first in
     * that list: the list's first item overlaid with the posted non-null fields, with a new id
     * (and orderId, where the list has one).
     * With "remove": key or "update": key, listed items whose key equals the posted one are
     * removed or overlaid instead (an object payload is one such item); an update's "count":
     * {flag: counter} moves the counter by the flag's change (a flag not posted is toggled).
     * "upsert": key updates so, or adds the item when none is
     * listed, starting from the row of the list "from" (else of its own list, as another user's
     * row of that shop) with that key (renamed alike) if there is one (inside "field" there too;
     * a "from" list without such a row adds nothing);
     * a posted 0 in the field "zero" removes it (with "toggle", so does an item not posting that
     * field, if listed: a liker's row). A key of several fields ("a b") matches on all of them
     * ("from" rows on the first). "specs" prices a new row with its chosen specs
     * (see addSpecPrices). "named": the field of a user id; the item gets that user's userName.
     * With "all", a posted item without the key removes every listed item.
     * "with": fixed fields the posted item gets (an update's new state, as a cancel's or a
     * reminder's isRemind; $NOW, $TODAY there are the time of feeding, as a sign-in's day).
     * "listed": key answers whether an item with the posted key is listed after the feed (the
     * new state of a toggle).
     * An update's "set": {field: {its values (space-separated): new value}} moves the listed
     * item's field on (a state change; other values stay); "past": {time field: ms} updates only
     * the listed items whose time (ms or yyyy-MM-dd HH:mm:ss) is that long gone (timed out).
     * With "answer" (and "price", "total", "with") the path places an order: see placed.
     */
    private void feed(JsonElement feed, JsonObject posted) {
        if (feed.isJsonArray()) {
            for (JsonElement f : feed.getAsJsonArray()) {
                feed(f, posted);
            }
            return;
        }
        JsonObject f = feed.getAsJsonObject();
        JsonObject item = renamed(posted, f);
        if (f.has("with") && !f.has("answer")) {
            overlay(item, PARSER.parse(now(f.get("with").toString())).getAsJsonObject());
        }
        String list = f.get("list").getAsString();
        JsonElement payload = find(list);
        if (payload == null) {
            payload = f.has("field") ? new JsonObject() : new JsonArray();
            data.put(list, payload);
        }
        JsonArray items = payload.isJsonArray() ? payload.getAsJsonArray() : new JsonArray();
        if (payload.isJsonObject() && !f.has("field")) {
            items.add(payload);
        }
        if (f.has("field")) {
            String field = f.get("field").getAsString();
            if (!payload.getAsJsonObject().has(field)) {
                payload.getAsJsonObject().add(field, new JsonArray());
            }
            items = payload.getAsJsonObject().getAsJsonArray(field);
        }
        String key = f.has("remove") ? f.get("remove").getAsString() : f.has("update") ? f.get("update").getAsString()
                : f.has("upsert") ? f.get("upsert").getAsString() : null;
        JsonObject added = items.size() > 0 && items.get(0).isJsonObject() ? items.get(0).getAsJsonObject().deepCopy() : new JsonObject();
        if (key != null) {
            boolean zero = f.has("zero") && item.has(f.get("zero").getAsString()) && item.get(f.get("zero").getAsString()).getAsDouble() == 0;
            boolean off = zero || f.has("toggle") && !item.has(f.get("zero").getAsString());
            boolean found = false;
            boolean all = f.has("all") && !item.has(key);
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonObject listed = items.get(i).getAsJsonObject();
                if ((all || same(item, listed, key)) && past(listed, f)) {
                    found = true;
                    if (f.has("remove") || off) {
                        items.remove(i);
                    } else {
                        for (Map.Entry<String, JsonElement> c : entries(f, "count")) {
                            double flag = item.has(c.getKey()) ? amount(item, c.getKey()) : 1 - amount(listed, c.getKey());
                            String counter = c.getValue().getAsString();
                            set(listed, counter, amount(listed, counter) + flag - amount(listed, c.getKey()));
                            set(listed, c.getKey(), flag);
                        }
                        for (Map.Entry<String, JsonElement> s : entries(f, "set")) {
                            for (Map.Entry<String, JsonElement> to : s.getValue().getAsJsonObject().entrySet()) {
                                if (java.util.Arrays.asList(to.getKey().split(" ")).contains(text(listed, s.getKey()))) {
                                    listed.add(s.getKey(), to.getValue());
                                    break;
                                }
                            }
                        }
                        overlay(listed, item);
                    }
                }
            }
            if (found || zero || !f.has("upsert")) {
                return;
            }
            added = f.has("from") ? null : added;
            for (JsonElement r : rowsOf(f.has("from") ? f.get("from").getAsString() : list, f)) {
                if (r.isJsonObject() && same(item, renamed(r.getAsJsonObject(), f), key.split(" ")[0])) {
                    added = renamed(r.getAsJsonObject(), f);
                }
            }
            if (added == null) {
                return;
            }
        }
        overlay(added, item);
        if (f.has("named")) {
            added.addProperty("userName", userName(text(item, f.get("named").getAsString())));
        }
        if (f.has("specs")) {
            addSpecPrices(added, f.getAsJsonObject("specs"));
        }
        if (key == null) {
            int id = nextId++;
            if (!item.has("id")) {
                added.addProperty("id", id);
            }
            if (!item.has("orderId") && added.has("orderId")) {
                added.add("orderId", added.getAsJsonPrimitive("orderId").isString() ? new JsonPrimitive(String.valueOf(id)) : new JsonPrimitive(id));
            }
        }
        JsonArray all = new JsonArray();
        all.add(added);
        all.addAll(items);
        while (items.size() > 0) {
            items.remove(0);
        }
        items.addAll(all);
    }

    /** Whether each time a feed's "past" names is that long gone on the item (all, for no "past"). */
    private static boolean past(JsonObject item, JsonObject feed) {
        for (Map.Entry<String, JsonElement> e : entries(feed, "past")) {
            Long ms = millis(text(item, e.getKey()));
            if (ms == null || System.currentTimeMillis() - ms < e.getValue().getAsLong()) {
                return false;
            }
        }
        return true;
    }

    /** A time (ms or yyyy-MM-dd HH:mm:ss; "$NOW..." tokens made the present) in ms, null for other text. */
    private static Long millis(String text) {
        String time = now("\"" + text + "\"").replace("\"", "");
        try {
            return time.matches("[0-9]+") ? Long.parseLong(time) : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException x) {
            return null;
        }
    }

    /** The name of the user with this id (see user), their phone while they have no name; "" for no such user. */
    private String userName(String id) {
        JsonObject u = user(id);
        String name = u == null ? "" : text(u, "userName");
        return name.isEmpty() && u != null ? text(u, "userPhone") : name;
    }

    /**
     * The user with this id: of the users the log-ins keep (with their kept changes), else of the
     * account answers and their "#" versions; null for none.
     */
    private JsonObject user(String id) {
        List<JsonElement> known = new ArrayList<>(users.values());
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().startsWith("account/") && e.getValue().isJsonObject()) {
                known.add(e.getValue());
            }
        }
        for (JsonElement u : known) {
            if (text(u.getAsJsonObject(), "id").equals(id)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Adds to a new row's amounts ("to", fields) the prices of the spec items it names ("ids", a
     * field of comma-separated ids) in the groups of "list" (its {name} segments are row fields;
     * the groups inside its "field", if given).
     */
    private void addSpecPrices(JsonObject row, JsonObject specs) {
        String path = specs.get("list").getAsString();
        for (String name : row.keySet()) {
            path = path.replace("{" + name + "}", text(row, name));
        }
        List<String> ids = java.util.Arrays.asList(text(row, specs.get("ids").getAsString()).split(","));
        JsonElement groups = specs.has("field") && find(path) != null ? find(path).getAsJsonObject().get(specs.get("field").getAsString()) : find(path);
        for (String to : specs.get("to").getAsString().split(" ")) {
            double price = amount(row, to);
            for (Map.Entry<String, JsonElement> g : groups != null && groups.isJsonObject() ? groups.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
                for (JsonElement spec : rowsOf(g.getValue(), null)) {
                    price += ids.contains(text(spec.getAsJsonObject(), "id")) ? amount(spec, "price") : 0;
                }
            }
            set(row, to, price);
        }
    }

    /**
     * Feeds the posted item (see feed). A feed with "answer": {answer field: fed item field}
     * places an order and answers it: the posted item first gets "total": {field: amount (see
     * amount) of the request overlaid with the answers of the paths "price" to the same request
     * (several, space-separated, laid in turn)}, "copy": {field: field of those (what it names),
     * or its rows (see copyRows)} and the fixed fields "with" (its unpaid state; $NOW there is the
     * time of placing), "now" the fields kept as $NOW (the present at each answer, as a row's
     * nowTime), "paid": {"when": an amount of it, "with": its paid state} laid over them when that
     * amount leaves nothing to pay, and "dates": {field: its format} writes the posted times (ms)
     * so; then the answer gets the named fields of the item fed, as its new id.
     * A "copy" of "a+b" is those two fields joined (a street and its door).
     * "leaves" is a feed that removes ({"rows": a list of the terms, "list", "field", "remove"}):
     * each of those rows leaves its list, as the lines ordered leave the cart.
     * "also": more such feeds (their answer unused), placed from the request with the fields of
     * the item fed.
     */
    private JsonElement placed(JsonElement feed, JsonObject posted, JsonElement obj) {
        if (!feed.isJsonObject() || !feed.getAsJsonObject().has("answer")) {
            feed(feed, posted);
            return feed.isJsonObject() && feed.getAsJsonObject().has("listed") ? new JsonPrimitive(listed(feed.getAsJsonObject(), posted)) : obj;
        }
        JsonObject f = feed.getAsJsonObject();
        JsonObject terms = posted.deepCopy();
        for (String price : f.has("price") ? f.get("price").getAsString().split(" ") : new String[0]) {
            JsonElement priced = fromRequest(price, posted, answer(price, posted));
            if (priced != null && priced.isJsonObject()) {
                merge(terms, priced.getAsJsonObject());
            }
        }
        JsonObject item = posted.deepCopy();
        for (Map.Entry<String, JsonElement> e : entries(f, "copy")) {
            if (e.getValue().isJsonObject()) {
                copyRows(item, e.getKey(), terms, e.getValue().getAsJsonObject());
            } else {
                StringBuilder joined = new StringBuilder();
                for (String part : e.getValue().getAsString().split("\\+")) {
                    joined.append(text(terms, part));
                }
                item.addProperty(e.getKey(), joined.toString());
            }
        }
        for (Map.Entry<String, JsonElement> e : entries(f, "total")) {
            set(item, e.getKey(), amount(terms, e.getValue().getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : entries(PARSER.parse(now(f.toString())).getAsJsonObject(), "with")) {
            item.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : entries(f, "now")) {
            item.add(e.getKey(), e.getValue());
        }
        if (f.has("paid") && amount(item, f.getAsJsonObject("paid").get("when").getAsString()) <= 0) {
            overlay(item, f.getAsJsonObject("paid").getAsJsonObject("with"));
        }
        for (Map.Entry<String, JsonElement> e : entries(f, "dates")) {
            if (text(item, e.getKey()).matches("[0-9]+")) {
                item.addProperty(e.getKey(), new java.text.SimpleDateFormat(e.getValue().getAsString()).format(new java.util.Date(Long.parseLong(text(item, e.getKey())))));
            }
        }
        feed(f, item);
        for (JsonElement r : f.has("leaves") ? rowsOf(terms, f.getAsJsonObject("leaves").get("rows").getAsString()) : new ArrayList<JsonElement>()) {
            feed(f.get("leaves"), r.getAsJsonObject());
        }
        JsonElement added = rowsOf(f.get("list").getAsString(), f).get(0);
        for (JsonElement also : rowsOf(f.get("also"), null)) {
            placed(also, merge(posted.deepCopy(), added.getAsJsonObject()), null);
        }
        JsonObject answer = obj != null && obj.isJsonObject() ? obj.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : entries(f, "answer")) {
            String v = text(added.getAsJsonObject(), e.getValue().getAsString());
            JsonElement old = answer.get(e.getKey());
            if (!v.isEmpty()) {
                answer.add(e.getKey(), old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && !v.startsWith("$")
                        ? new JsonPrimitive(new java.math.BigDecimal(v)) : new JsonPrimitive(v));
            }
        }
        return answer;
    }

    /** Whether the feed's list has an item with the posted one's "listed" key (see feed). */
    private boolean listed(JsonObject f, JsonObject posted) {
        for (JsonElement r : rowsOf(f.get("list").getAsString(), f)) {
            if (r.isJsonObject() && same(renamed(posted, f), r.getAsJsonObject(), f.get("listed").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A "copy" of {"rows": a list of the terms, "rename": as a feed's}: those rows renamed (plain
     * values as they are); with "sum": an amount of each row (see amount), their total instead.
     */
    private static void copyRows(JsonObject item, String name, JsonObject terms, JsonObject copy) {
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonElement r : rowsOf(terms, copy.get("rows").getAsString())) {
            rows.add(r.isJsonObject() ? renamed(r.getAsJsonObject(), copy) : r);
            total += copy.has("sum") ? amount(r, copy.get("sum").getAsString()) : 0;
        }
        if (copy.has("sum")) {
            set(item, name, total);
        } else {
            item.add(name, rows);
        }
    }

    /** Items are the same by key, or by several fields ("dishId specIds"; an absent one is ""). */
    private static boolean same(JsonObject a, JsonObject b, String key) {
        String[] keys = key.split(" ");
        for (int i = 1; i < keys.length; i++) {
            if (!text(a, keys[i]).equals(text(b, keys[i]))) {
                return false;
            }
        }
        key = keys[0];
        return a.has(key) && b.has(key) && a.get(key).toString().replace("\"", "").equals(b.get(key).toString().replace("\"", ""));
    }

    private static JsonObject renamed(JsonObject o, JsonObject feed) {
        JsonObject item = o.deepCopy();
        if (feed.has("rename")) {
            for (Map.Entry<String, JsonElement> r : feed.getAsJsonObject("rename").entrySet()) {
                JsonElement v = item.remove(r.getKey());
                if (v != null && !r.getValue().isJsonNull()) {
                    item.add(r.getValue().getAsString(), v);
                }
            }
        }
        return item;
    }

    /**
     * Answers that follow from what was asked: a code log-in with a phone not seen before makes a
     * new user (isNew, a new id, no name, birthday or password yet), who logs in as that user later; a
     * password log-in answers the phone's user if the digest is the stored one, else is refused;
     * a profile update (account/updatePersonalData) is kept on its user (a head sent as its upload's
     * key as the address the picture store serves it from, a birthday day as its time in ms), and
     * account/getPersonalData answers the user asked for; a dining coupon
     * order whose voucher pays the set's whole price is paid at once (orderStatus 1); the mall's
     * suggestion is {type, sellInfos} for a client that sends its apiVersion, the bare list else;
     * a WeChat order carries the order id asked to pay as out_trade_no (a new one for a water bill);
     * take-out orders are priced from the cart (see priced), a flash sale's confirm as the sale
     * (see salePriced).
     */
    private JsonElement fromRequest(String path, JsonObject req, JsonElement obj) {
        if (req != null && path.equals("account/updatePersonalData")) {
            JsonObject kept = req.deepCopy();
            String head = text(req, "userHead");
            if (!head.isEmpty() && !head.contains("://")) {
                JsonObject store = find("fhgl-middleware/clientFile/clientUploadUrlResp").getAsJsonObject();
                kept.addProperty("userHead", "http://" + text(store, "aliyunDomain") + "/用户头像/" + head);
            }
            String birth = text(req, "userBirth");
            if (birth.matches("\\d{4}-\\d{2}-\\d{2}")) {
                kept.addProperty("userBirth", String.valueOf(java.time.LocalDate.parse(birth)
                        .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
            for (JsonObject user : users.values()) {
                if (text(user, "id").equals(text(req, "id"))) {
                    overlay(user, kept);
                }
            }
        }
        if (req == null || obj == null || !obj.isJsonObject()) {
            return obj;
        }
        JsonObject o = obj.getAsJsonObject();
        if (path.equals("seckill/seckillAccountOrder") || path.startsWith("priceCalculation/") && text(req, "endcodeValue").startsWith("seckill;")) {
            return salePriced(path, req, o);
        }
        switch (path) {
            case "account/loginByCode":
                String phone = text(req, "userPhone");
                if (phone.isEmpty()) {
                    return obj;
                }
                if (!users.containsKey(phone)) {
                    JsonObject user = o.deepCopy();
                    user.addProperty("id", nextId++);
                    user.addProperty("userPhone", phone);
                    user.remove("userName");
                    user.remove("userHead");
                    user.remove("userPassword");
                    user.remove("userBirth");
                    users.put(phone, user);
                    JsonObject first = user.deepCopy();
                    first.addProperty("isNew", true);
                    return first;
                }
                return users.get(phone);
            case "account/getPersonalData":
                JsonObject asked = user(text(req, "userId"));
                return asked == null ? obj : asked;
            case "account/login":
                JsonObject known = users.get(text(req, "userPhone"));
                String digest = known == null ? "" : text(known, "userPassword");
                if (digest.isEmpty() || !digest.equals(text(req, "userPassword"))) {
                    throw new Refused("手机号或密码错误");
                }
                return known;
            case "under/orderSet":
                JsonElement sets = find("sell/here/sellSets");
                for (JsonElement set : sets != null && sets.isJsonArray() ? sets.getAsJsonArray() : new JsonArray()) {
                    if (text(set.getAsJsonObject(), "id").equals(text(req, "sellSetId"))
                            && !text(req, "voucherPrice").isEmpty()
                            && Double.parseDouble(text(req, "voucherPrice")) >= Double.parseDouble(text(set.getAsJsonObject(), "sellSetPrice"))) {
                        JsonObject paid = o.deepCopy();
                        paid.addProperty("orderStatus", 1);
                        return paid;
                    }
                }
                return obj;
            case "cart/getAccountOrder":
            case "priceCalculation/getSendPrice":
            case "priceCalculation/switchVoucher":
            case "priceCalculation/switchDishType":
                return priced(req, o, path.equals("cart/getAccountOrder") ? text(o, "userVoucher.id") : text(req, "voucherId|userVoucherId"));
            case "pay/wechatOrder":
            case "under/wechatpayOrder":
            case "newwaterpay/wechatOrder":
            case "buyer/order/payOrder":
                JsonObject pay = o.deepCopy();
                String orderId = text(req, "orderId").isEmpty() ? String.valueOf(nextId++) : text(req, "orderId");
                pay.addProperty("out_trade_no", orderId);
                pay.addProperty("orderId", orderId);
                return pay;
            case "mall/home/search/suggestion":
                return text(req, "apiVersion").isEmpty() ? o.get("sellInfos") : obj;
            default:
                return obj;
        }
    }

    /**
     * A take-out order priced as the backend prices it: the shop's cart rows asked for
     * (checkDishes, else the rows the endcodeValue of an earlier answer names, else all) at their
     * prices (units past dishOverLimit at dishMarketPrice) with their box fees, the shop's freight
     * (neither for pick-up, dishType 0), less the payload's discounts and the voucher (its
     * balance, at most what is left to pay). The endcodeValue answered names the rows (and
     * pick-up), so the next requests price the same cart the same way.
     */
    private JsonObject priced(JsonObject req, JsonObject payload, String voucherId) {
        JsonObject o = payload.deepCopy();
        String shop = text(req, "sellInfoId|sellId");
        String code = text(req, "endcodeValue|priceEncryCode");
        List<String> asked = new ArrayList<>();
        for (JsonElement c : rowsOf(req.get("checkDishes"), null)) {
            asked.add(text(c.getAsJsonObject(), "dishId") + ":" + text(c.getAsJsonObject(), "specIds"));
        }
        if (asked.isEmpty() && code.startsWith(shop + ";")) {
            asked.addAll(java.util.Arrays.asList(code.substring(shop.length() + 1).split(";")));
        }
        JsonElement sellInfo = sellInfo(shop, o.get("sellInfo"));
        String type = text(req, "newDishType|dishType");
        boolean pickUp = type.isEmpty() ? code.startsWith(shop + ";") && code.endsWith(";pickUp") : type.equals("0");
        JsonArray dishes = new JsonArray();
        StringBuilder names = new StringBuilder(shop);
        double total = 0;
        double box = 0;
        for (JsonElement r : rowsOf(find("cart/getUserCart"), "dishInfos")) {
            JsonObject row = r.getAsJsonObject().deepCopy();
            String id = text(row, "dishId") + ":" + text(row, "specIds");
            if (text(row, "sellInfoId").equals(shop) && (asked.isEmpty() || asked.contains(id))) {
                double n = amount(row, "dishNumber");
                double limit = amount(row, "dishOverLimit");
                double cost = limit > 0 && n > limit ? amount(row, "price") * limit + amount(row, "dishMarketPrice") * (n - limit) : amount(row, "price") * n;
                total += cost;
                box += pickUp ? 0 : amount(row, "boxFee") * n;
                row.addProperty("type", 102);
                set(row, "mDishTotalPrice", cost);
                set(row, "totalDishMarketPrice", amount(row, "dishMarketPrice*dishNumber"));
                dishes.add(row);
                names.append(';').append(id);
            }
        }
        double freight = pickUp || sellInfo == null ? 0 : amount(sellInfo, "freight");
        JsonObject calc = o.has("priceCalculation") ? o.getAsJsonObject("priceCalculation") : new JsonObject();
        double due = Math.max(total + box + freight - amount(calc, "fullAmount") - amount(calc, "newComerAmount"), 0);
        double off = voucher(o, voucherId, due);
        set(calc, "dishTotalPrice", total);
        calc.addProperty("packageCost", String.format(java.util.Locale.ROOT, "%.2f", box));
        calc.addProperty("freight", String.format(java.util.Locale.ROOT, "%.2f", freight));
        calc.addProperty("originalFreight", String.format(java.util.Locale.ROOT, "%.2f", freight));
        set(calc, "voucherPrice", off);
        calc.addProperty("price", String.format(java.util.Locale.ROOT, "%.2f", due - off));
        o.add("priceCalculation", calc);
        if (o.has("distanceInfo")) {
            set(o, "distanceInfo.freight", freight);
        }
        if (o.has("dishInfos")) {
            o.add("dishInfos", dishes);
            o.add("shopOrderList", dishes.deepCopy());
        }
        o.add("sellInfo", sellInfo);
        o.addProperty("endcodeValue", names + (pickUp ? ";pickUp" : ""));
        return o;
    }

    /**
     * A flash sale's confirm: the endcodeValue answered names the sale ("seckill;" and its id),
     * so pricing it again (another address, a voucher, pick-up) answers the sale, not the shop's
     * take-out cart: its shop, one unit of its dish at its price, less the chosen voucher (at
     * most the price), as the placed sale (seckillPlaceOrder's userVoucherId) is priced too.
     */
    private JsonObject salePriced(String path, JsonObject req, JsonObject payload) {
        JsonObject o = payload.deepCopy();
        boolean first = path.equals("seckill/seckillAccountOrder");
        String code = first ? "seckill;" + text(req, "activityId") : text(req, "endcodeValue");
        JsonObject ask = new JsonObject();
        ask.addProperty("activityId", code.substring("seckill;".length()));
        JsonObject sale = answer("seckill/getSeckillActivityDetail", ask).getAsJsonObject();
        JsonObject calc = (first ? o : answer("seckill/seckillAccountOrder", ask).getAsJsonObject()).getAsJsonObject("priceCalculation");
        o.add("sellInfo", sellInfo(text(sale, "sellId"), o.get("sellInfo")));
        JsonObject dish = new JsonObject();
        dish.addProperty("type", 102);
        dish.addProperty("shopName", text(o, "sellInfo.sellName"));
        dish.addProperty("dishId", text(sale, "seckillDishList.dishesId"));
        dish.addProperty("dishName", text(sale, "seckillDishList.dishesName"));
        dish.addProperty("dishImgUrl", text(sale, "seckillDishList.dishImgUrl"));
        dish.addProperty("dishNumber", 1);
        set(dish, "price", amount(sale, "seckillPrice"));
        set(dish, "mDishTotalPrice", amount(sale, "seckillPrice"));
        set(dish, "dishMarketPrice", amount(sale, "originalPrice"));
        set(dish, "totalDishMarketPrice", amount(sale, "originalPrice"));
        JsonArray dishes = new JsonArray();
        dishes.add(dish);
        o.add("dishInfos", dishes);
        o.add("shopOrderList", dishes.deepCopy());
        double off = voucher(o, text(req, "voucherId|userVoucherId"), amount(calc, "dishTotalPrice"));
        set(calc, "voucherPrice", off);
        calc.addProperty("price", String.format(java.util.Locale.ROOT, "%.2f", amount(calc, "dishTotalPrice") - off));
        o.add("priceCalculation", calc);
        o.addProperty("endcodeValue", code);
        return o;
    }

    /** The shop's sellInfo as the global cart lists it, else the one given. */
    private JsonElement sellInfo(String shop, JsonElement given) {
        for (JsonElement s : rowsOf(find("cart/getUserCarts"), null)) {
            given = text(s.getAsJsonObject(), "sellInfo.id").equals(shop) ? s.getAsJsonObject().get("sellInfo").deepCopy() : given;
        }
        return given;
    }

    /**
     * Sets the answer's userVoucher to the user's voucher of that id ({id, payType, price}; null
     * for none) and gives what it takes off: its price, at most what is due.
     */
    private double voucher(JsonObject answer, String voucherId, double due) {
        JsonObject voucher = null;
        for (JsonElement v : rowsOf(find("voucher/findUserVoucherById"), null)) {
            voucher = !voucherId.isEmpty() && text(v.getAsJsonObject(), "id").equals(voucherId) ? v.getAsJsonObject() : voucher;
        }
        JsonObject userVoucher = new JsonObject();
        if (voucher != null) {
            userVoucher.addProperty("id", voucherId);
            userVoucher.add("payType", voucher.get("payType"));
            userVoucher.add("price", voucher.get("price"));
        }
        answer.add("userVoucher", voucher == null ? JsonNull.INSTANCE : userVoucher);
        return voucher == null ? 0 : Math.min(amount(voucher, "price"), due);
    }

    private static String text(JsonObject o, String name) {
        List<String> v = values(o, name);
        return v.isEmpty() ? "" : v.get(0);
    }

    private static void overlay(JsonObject listed, JsonObject posted) {
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                listed.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The request object inside the HttpReq wrapper: its only object-valued member. */
    static JsonElement unwrap(JsonElement body) {
        if (body == null || !body.isJsonObject()) {
            return body;
        }
        JsonElement inner = null;
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject()) {
                if (inner != null) {
                    return body;
                }
                inner = e.getValue();
            }
        }
        return inner == null ? body : inner;
    }

    /** A refusal: the envelope carries STATE and the message, and no obj. */
    static class Refused extends RuntimeException {
        static final String STATE = "500";

        Refused(String msg) {
            super(msg);
        }
    }

    /** STOMP 1.2 over the websocket: CONNECTED, then a total message on each SUBSCRIBE/SEND. */
    static class Stomp extends WebSocketListener {
        private final Map<String, String> subscriptions = new LinkedHashMap<>();
        private int messageId;

        @Override
        public void onMessage(WebSocket socket, String text) {
            String frame = text.replace("\u0000", "").replaceAll("^[\\r\\n]+", "");
            if (frame.isEmpty()) {
                return;
            }
            String command = frame.split("\n", 2)[0].trim();
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : frame.split("\n\n", 2)[0].split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon), line.substring(colon + 1).trim());
                }
            }
            if (command.equals("CONNECT") || command.equals("STOMP")) {
                socket.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\u0000");
            } else if (command.equals("SUBSCRIBE")) {
                subscriptions.put(headers.get("id"), headers.get("destination"));
                total(socket);
            } else if (command.equals("SEND")) {
                total(socket);
            } else if (command.equals("DISCONNECT")) {
                socket.close(1000, null);
            }
        }

        private void total(WebSocket socket) {
            for (Map.Entry<String, String> s : subscriptions.entrySet()) {
                socket.send("MESSAGE\ndestination:" + s.getValue() + "\nsubscription:" + s.getKey()
                        + "\nmessage-id:" + (++messageId) + "\ncontent-type:application/json\n\n"
                        + "{\"state\":\"" + SUCCESS + "\",\"msg\":\"ok\",\"obj\":\"128650.5\"}\u0000");
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
        }
    }
}

/*
 * Stand-in for the app's HTTP servers (study, online school, study center ... hosts of
 * base.http.ip), which can't be had here. It answers each path from a JSON data file:
 *   "routes": { "/path": reply }            the JSON a GET or POST of that path answers;
 *   "routes": { "/path": { "reply": ..., "update": { "route": "/other", "key": "id",
 *                          "param": "couponId", "set": { "received": 1 } } } }
 *                                            answers reply and changes the item of /other's
 *                                            data list whose key equals the request's param;
 *   "files":  { "/path": "text" }           a file to download; the video downloaders' stand-ins
 *                                            fetch polyv/{vid}_{bitrate}.mp4 and gensee/{vodId}.mp4.
 * A PUT to a path with no route keeps its body under its path, to be downloaded later, and
 * answers its MD5 as ETag: this is the OSS bucket that the app uploads to (the endpoint of
 * OSSHelper, system property mirenor.oss; the STS token comes from the route /api/stsSign).
 * What a call changes is kept for the server's life. Unknown paths answer 404.
 * The app is pointed at it by the system property mirenor.host (see IPHelper.init).
 */
package com.mirenor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import okio.ByteString;

public class LocalServer {

    public static final String HOST_PROPERTY = "mirenor.host";

    private final HttpServer server;
    private final JsonObject routes;
    private final JsonObject files;
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    /**
     * Starts a server on 127.0.0.1 (port 0: any free port) with the data file at dataPath, or the
     * default data in stubs/ when dataPath is null.
     */
    public static LocalServer start(String dataPath, int port) throws IOException {
        Reader reader = dataPath == null
                ? new InputStreamReader(LocalServer.class.getResourceAsStream("/local-server-data.json"), StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8);
        try {
            return new LocalServer(JsonParser.parseReader(reader).getAsJsonObject(), port);
        } finally {
            reader.close();
        }
    }

    private LocalServer(JsonObject data, int port) throws IOException {
        routes = data.has("routes") ? data.getAsJsonObject("routes") : new JsonObject();
        files = data.has("files") ? data.getAsJsonObject("files") : new JsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base url of the server, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Sets (or replaces) what a path answers. */
    public synchronized void put(String path, String json) {
        routes.add(path, JsonParser.parseString(json));
    }

    /** The query and form parameters of the last request to a path. */
    public synchronized Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** The body of the last PUT to a path, or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        // Any PUT to a path with no route is stored without looking at its Authorization header,
        // unlike OSS, which refuses a PUT to a private bucket when the request's signature does
        // not match.
        if ("PUT".equals(exchange.getRequestMethod()) && !routes.has(path)) {
            uploads.put(path, body);
            exchange.getResponseHeaders().set("ETag", "\"" + ByteString.of(body).md5().hex().toUpperCase() + "\"");
            send(exchange, 200, "text/plain", "");
            return;
        }
        params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        lastParams.put(path, params);

        if (uploads.containsKey(path)) {
            send(exchange, 200, "application/octet-stream", uploads.get(path));
            return;
        }
        if (files.has(path)) {
            send(exchange, 200, "application/octet-stream", files.get(path).getAsString());
            return;
        }
        JsonElement route = routes.get(path);
        if (route == null) {
            send(exchange, 404, "text/plain", "no route " + path);
            return;
        }
        if (route.isJsonObject() && route.getAsJsonObject().has("update")) {
            update(route.getAsJsonObject().getAsJsonObject("update"), params);
            route = route.getAsJsonObject().get("reply");
        }
        send(exchange, 200, "application/json;charset=utf-8", route.toString());
    }

    private void update(JsonObject update, Map<String, String> params) {
        JsonElement target = routes.get(update.get("route").getAsString());
        if (target == null || !target.isJsonObject() || !target.getAsJsonObject().get("data").isJsonArray()) {
            return;
        }
        String key = update.get("key").getAsString();
        String value = params.get(update.get("param").getAsString());
        JsonArray list = target.getAsJsonObject().getAsJsonArray("data");
        for (JsonElement item : list) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsString().equals(value)) {
                for (Entry<String, JsonElement> set : update.getAsJsonObject("set").entrySet()) {
                    object.add(set.getKey(), set.getValue());
                }
            }
        }
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        // no kept-alive connections: a client must not send to a server that a restart stopped
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Starts the server: java ... com.mirenor.stubs.LocalServer [data.json] [port]. */
    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? args[0] : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
    }
}

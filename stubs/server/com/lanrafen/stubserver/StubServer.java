package com.lanrafen.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the app's backend (not the real server): a small HTTP server on 127.0.0.1 that computes
 * the replies of the Retrofit services in com.lanrafen.http.service from the data files under
 * stubs/server/data, in the app's ApiResult shape {"code":int,"data":...}. Each area registers its
 * endpoints in a {@link Routes} class listed in {@link #ROUTES}. Files under data/files are served as-is
 * at /files/... (images, zips, APKs). Run it alone with {@code main} or start it in-process in tests.
 */
public class StubServer {
    /** The route classes of the areas; each adds its endpoints in register(). */
    static final Routes[] ROUTES = {
            new AccountRoutes(),
            new XimalayaRoutes(),
            new MiscRoutes(),
            new CourseRoutes(),
            new StartRoutes(),
            new TextbookRoutes(),
            new EllaRoutes(),
    };

    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public interface Routes {
        void register(StubServer server);
    }

    public interface Handler {
        /** Returns a {@link Reply}, or any other object, which is sent as the data of a code-0 reply. */
        Object handle(Request request) throws Exception;
    }

    public static class Reply {
        public final int code;
        public final String message;
        public final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(0, "ok", data);
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message, null);
    }

    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public String body = "";

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            return form.get(name);
        }

        public JsonObject json() {
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Request request) {
            String[] got = request.path.split("/");
            if (!method.equals(request.method) || got.length != parts.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) continue;
                if (!parts[i].equals(got[i])) return false;
            }
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) request.pathParams.put(parts[i].substring(1, parts[i].length() - 1), got[i]);
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    /** Adds an endpoint; the pattern is relative to the base URL, e.g. "app/config" or "app/splashAdClick/{id}". */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts on 127.0.0.1 at the port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        for (Routes r : ROUTES) r.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    private static StubServer shared;

    /**
     * The one server of this JVM, started on first use; it points the app at itself through the system
     * property "lanrafen.api.baseUrl", which HttpServiceGenerator reads where it sets its base URL, and the
     * audio SDK replacement at its open-API endpoints through "ximalaya.api.baseUrl", and the picture-book
     * viewer's stand-in at its vendor endpoints through "quanozo.server.baseUrl".
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("lanrafen.api.baseUrl", shared.baseUrl());
            System.setProperty("ximalaya.api.baseUrl", shared.baseUrl() + "ximalaya/");
            System.setProperty("quanozo.server.baseUrl", shared.baseUrl() + "quanozo/");
        }
        return shared;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at (the system property read by HttpServiceGenerator). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1/";
    }

    /** Absolute URL of a file under data/files, e.g. fileUrl("img/cover.png"). */
    public String fileUrl(String name) {
        return "http://127.0.0.1:" + port() + "/files/" + name;
    }

    /** A deep copy of the data in which each string "files:NAME" becomes the URL of the served file NAME. */
    public JsonElement files(JsonElement element) {
        if (element == null || element.isJsonNull()) return element;
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) copy.add(e.getKey(), files(e.getValue()));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) copy.add(files(e));
            return copy;
        }
        String s = element.getAsJsonPrimitive().isString() ? element.getAsString() : null;
        return s != null && s.startsWith("files:") ? new JsonPrimitive(fileUrl(s.substring(6))) : element;
    }

    /** The first object of the array whose field has the value, or null. */
    static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** Reads a data file (data/NAME) as JSON. */
    public static JsonElement data(String name) {
        return new JsonParser().parse(new InputStreamReader(open(name), StandardCharsets.UTF_8));
    }

    static InputStream open(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) {
            try {
                in = new java.io.FileInputStream(new java.io.File(dataDir(), name));
            } catch (IOException e) {
                throw new IllegalArgumentException("no data file " + name);
            }
        }
        return in;
    }

    static java.io.File dataDir() {
        return new java.io.File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            if (rawPath.startsWith("/files/")) {
                sendFile(exchange, rawPath.substring("/files/".length()));
                return;
            }
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = decode(rawPath.replaceFirst("^/v1/", "").replaceFirst("^/", ""));
            request.headers = exchange.getRequestHeaders();
            parse(exchange.getRequestURI().getRawQuery(), request.query);
            request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = request.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(request.body, request.form);
            Reply reply = error(404, "no such endpoint");
            for (Route route : routes) {
                if (route.matches(request)) {
                    Object result = route.handler.handle(request);
                    reply = result instanceof Reply ? (Reply) result : ok(result);
                    break;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        try (InputStream in = open("files/" + decode(name))) {
            bytes = readAll(in);
        } catch (IllegalArgumentException e) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/octet-stream", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server at " + server.baseUrl());
    }
}

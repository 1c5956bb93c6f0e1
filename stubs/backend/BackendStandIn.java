/*
 * Stand-in for the app's backend (the REST APIs that api/DaktarBhaiApi.java and the other clients
 * call): a small HTTP server on loopback with an in-memory store seeded from seed.json. Each
 * part's endpoints are registered by its *Routes class; a read returns what is stored, and what
 * the app sends is stored. Not the real backend.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** Answers one request; returns the body (serialized with Gson) or a {@link Reply}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A status code with its body. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** What the app sent: query, form and multipart fields, uploaded files (a name sent again: name#2 ...) and a JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Matcher match;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;

        Request(String method, String path, Matcher match) {
            this.method = method;
            this.path = path;
            this.match = match;
        }

        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
                JsonElement e = json.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** The bearer token of the Authorization header, or null. */
        public String token() {
            String auth = headers.get("authorization");
            return auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "");
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public BackendStandIn(Store store) {
        this.store = store;
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        DirectoryRoutes.register(this);
        RecordsRoutes.register(this);
        ConsultationsRoutes.register(this);
        CareRoutes.register(this);
        QuestionsRoutes.register(this);
        RemindersRoutes.register(this);
    }

    /** Starts a stand-in seeded from stubs/backend/seed.json on 127.0.0.1 (port 0: any free port). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn b = new BackendStandIn(Store.seeded(Path.of("stubs/backend/seed.json")));
        b.listen(port);
        return b;
    }

    /** Registers a handler for a method and a path pattern (a regex matched against the whole path). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                Matcher candidate = r.path.matcher(path);
                if (r.method.equalsIgnoreCase(ex.getRequestMethod()) && candidate.matches()) {
                    route = r;
                    m = candidate;
                    break;
                }
            }
            if (route == null) {
                status = 404;
                body = message(404, "No endpoint " + ex.getRequestMethod() + " " + path);
            } else {
                Request req = parse(ex, path, m);
                Object result = route.handler.handle(req);
                if (result instanceof Reply) {
                    status = ((Reply) result).status;
                    body = ((Reply) result).body;
                } else {
                    body = result;
                }
            }
        } catch (Exception e) {
            status = 500;
            body = message(500, String.valueOf(e));
        }
        byte[] out = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The plain status answer that the app's APIStatus-like models read. */
    public static JsonObject message(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("message", message);
        return o;
    }

    private static Request parse(HttpExchange ex, String path, Matcher m) throws IOException {
        Request req = new Request(ex.getRequestMethod(), path, m);
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        decodeForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = req.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) Multipart.parse(body, boundary.group(1), req.params, req.files);
        } else if (body.length > 0) {
            try {
                req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                req.json = null;
            }
        }
        return req;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the stand-in until killed: java backend.BackendStandIn [port]. */
    public static void main(String[] args) throws Exception {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("backend stand-in at " + b.url());
    }
}

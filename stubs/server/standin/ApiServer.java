/*
 * Part of the stand-in API server (stubs/server), which the tests and the README's start run in
 * place of the app's two JSON APIs.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's two JSON APIs (the main one and the community one), on 127.0.0.1; and
 * for the image host the app uploads answer pictures to (IMAGE_HOST, which the app names by its
 * own address: the JVM's proxy setting, http.proxyHost/http.proxyPort, sends those requests here).
 * Every reply is computed from the shipped data set (standin/data/*.json) and from what the app
 * posted during the run. Main-API replies are wrapped in a top-level "results" object, as the app
 * expects; community replies are sent as they are. Start it alone with {@code main [port]}.
 */
public class ApiServer {

    public static final String MAIN = "/nm/api";
    public static final String COMMUNITY = "/nm-community/api";
    /** The image host's name, as the app's code writes it. */
    public static final String IMAGE_HOST = "img.example";

    static final ObjectMapper JSON = new ObjectMapper();

    /** A request as the handlers see it. */
    public static class Request {
        public String method;
        public String path;
        public Matcher match;
        public Map<String, String> query = new LinkedHashMap<>();
        /** The query string as sent, for parameters that repeat (see queryAll). */
        public String rawQuery;
        public Map<String, String> form = new LinkedHashMap<>();
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";
        /** The body as sent (a multipart upload carries binary data). */
        public byte[] bytes = new byte[0];

        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Every value of a query parameter that repeats, in order. */
        public List<String> queryAll(String name) {
            List<String> out = new ArrayList<>();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return out;
        }

        public String group(int i) {
            return match.group(i);
        }

        public JsonNode json() throws IOException {
            return JSON.readTree(body.isEmpty() ? "{}" : body);
        }

        /** The signed-in customer id the app sends in the userId header, or 0. */
        public long userId() {
            String v = headers.get("userid");
            try {
                return v == null ? 0 : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** Thrown by a handler to answer with another status. */
    public static class Status extends RuntimeException {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            super("status " + code);
            this.code = code;
            this.body = body;
        }
    }

    /** A reply sent as it is (a web page, an image) instead of as JSON. */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * Written in the data where a reply needs an absolute URL of this server (a web page, an
     * image); replaced in each reply by "http://127.0.0.1:" and the server's port.
     */
    public static final String SERVER_TOKEN = "{server}";

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final boolean community;
        final boolean imageHost;
        final Pattern pattern;
        final Handler handler;

        Route(String method, boolean community, boolean imageHost, String pattern, Handler handler) {
            this.method = method;
            this.community = community;
            this.imageHost = imageHost;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    final Store store;
    /** Paths of the requests served, in order, for tests that check what the app asked for. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public ApiServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        Endpoints.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String mainBase() {
        return "http://127.0.0.1:" + port() + MAIN;
    }

    public String communityBase() {
        return "http://127.0.0.1:" + port() + COMMUNITY;
    }

    public Store store() {
        return store;
    }

    void main(String method, String pattern, Handler handler) {
        routes.add(new Route(method, false, false, pattern, handler));
    }

    void community(String method, String pattern, Handler handler) {
        routes.add(new Route(method, true, false, pattern, handler));
    }

    /** A path of the image host; its replies go as they are, like the community API's. */
    void imageHost(String method, String pattern, Handler handler) {
        routes.add(new Route(method, false, true, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            boolean imageHost = host != null && host.replaceFirst(":\\d+$", "").equalsIgnoreCase(IMAGE_HOST);
            boolean community = !imageHost && full.startsWith(COMMUNITY + "/");
            boolean mainApi = !imageHost && full.startsWith(MAIN + "/");
            if (!community && !mainApi && !imageHost) {
                send(ex, 404, "{}");
                return;
            }
            String path = imageHost ? full : full.substring((community ? COMMUNITY : MAIN).length());
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.rawQuery = ex.getRequestURI().getRawQuery();
            parse(r.rawQuery, r.query);
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            r.bytes = read(ex.getRequestBody());
            r.body = new String(r.bytes, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(r.body, r.form);
            }
            requests.add(r.method + " " + (imageHost ? IMAGE_HOST + ":" : community ? "community:" : "") + path);
            for (Route route : routes) {
                if (route.community != community || route.imageHost != imageHost || !route.method.equals(r.method)) {
                    continue;
                }
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    r.match = m;
                    Object result;
                    try {
                        store.lock().lock();
                        try {
                            result = route.handler.handle(r);
                        } finally {
                            store.lock().unlock();
                        }
                    } catch (Status s) {
                        send(ex, s.code, JSON.writeValueAsString(s.body));
                        return;
                    }
                    if (result instanceof Raw) {
                        send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                        return;
                    }
                    if (mainApi) {
                        ObjectNode wrap = JSON.createObjectNode();
                        wrap.set("results", JSON.valueToTree(result));
                        result = wrap;
                    }
                    send(ex, 200, JSON.writeValueAsString(result)
                            .replace(SERVER_TOKEN, "http://127.0.0.1:" + port()));
                    return;
                }
            }
            send(ex, 404, "{}");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8080);
        ApiServer s = start(port);
        System.out.println("Stand-in API server");
        System.out.println("  main API:      " + s.mainBase());
        System.out.println("  community API: " + s.communityBase());
        System.out.println("  image host:    http://" + IMAGE_HOST + " (through http.proxyHost=127.0.0.1, http.proxyPort=" + s.port() + ")");
    }
}

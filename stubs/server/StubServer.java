// Stand-in for the app's backend (the real server can't be had): plain Java on the JDK's HTTP server,
// 127.0.0.1 only, in-memory state loaded from stubs/server/data.json; every answer is computed from
// the request and that state, in the envelope the app's callbacks parse.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: answers a parsed request with the object to send as JSON. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An answer that is not JSON: a page or a picture. */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer with another code and its message. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port, State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Api.registerAll(this);
    }

    /** Starts a server on the port (0 for any free one) with the state from the data file. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, State.load());
        server.http.start();
        log("listening on " + server.baseUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8010);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers path exactly, or every path under a prefix given as "/prefix/*". */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int status = 200;
        try {
            Request request = Request.parse(exchange, state);
            Handler handler = routes.get(path);
            if (handler == null && path.indexOf('/', 1) > 0) {
                handler = routes.get(path.substring(0, path.indexOf('/', 1) + 1) + "*");
            }
            if (handler == null) {
                status = 404;
                answer = envelope(404, "no such address: " + path, null);
            } else if (path.endsWith("/auth") && request.user == null) {
                answer = envelope(request.authFailure, "登录已失效，请重新登录", null);
            } else {
                answer = handler.handle(request);
            }
        } catch (Failure f) {
            answer = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = envelope(500, String.valueOf(e), null);
        }
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        if (answer instanceof Raw) {
            contentType = ((Raw) answer).contentType;
            body = ((Raw) answer).bytes;
        } else {
            body = (answer instanceof String ? (String) answer : GSON.toJson(answer)).replace("{base}", baseUrl())
                    .getBytes(StandardCharsets.UTF_8);
        }
        log(exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The envelope of the current app: {"code","msg","redir","data"}. */
    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg == null ? "" : msg);
        map.put("redir", 0);
        map.put("data", data);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return envelope(1, "", data);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

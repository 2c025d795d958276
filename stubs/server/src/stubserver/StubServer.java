// Stand-in for the app's API servers (api.tutor.example and the other hosts in stubs/hosts), which
// can't be had here: the JDK's HttpServer on port 80 of the address the hosts file gives them (127.0.0.1), serving each path the app calls from a
// small made-up data set (stubs/server/data/*.json), read and changed by the requests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One path's reply, computed from the request and the data. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** A request: its path and its parameters (query string and form body together). */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static StubServer instance;
    private static final File DATA = new File(System.getProperty("stubserver.data", "stubs/server/data"));

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        // Listens where the hosts file (-Djdk.net.hosts.file) puts the app's API host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.tutor.example"), port), 50);
        server.createContext("/", this::serve);
        server.start();
        reset();
        Endpoints.register(this);
    }

    /** Starts the server once for this JVM, or returns the running one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("stubserver.port", 80));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: " + e, e);
            }
        }
        return instance;
    }

    /** Reads the data files again, dropping what the requests changed. */
    public synchronized void reset() {
        data.clear();
        File[] files = DATA.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no data in " + DATA.getAbsolutePath());
        }
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                data.put(file.getName().replace(".json", ""), JsonParser.parseString(text));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The data set of one file (without .json), changed in place by the endpoints. */
    public JsonElement data(String name) {
        return data.get(name);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** A reply with recode 0 and the given fields. */
    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("recode", 0);
        reply.addProperty("errmsg", "");
        return reply;
    }

    /** A refusal with the given message. */
    public static JsonObject error(int recode, String errmsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("recode", recode);
        reply.addProperty("errmsg", errmsg);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, params);
        }
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        String reply;
        Object result = null;
        if (endpoint == null) {
            status = 404;
            reply = gson.toJson(error(404, "no such path: " + path));
        } else {
            synchronized (this) {
                result = endpoint.handle(new Request(path, params));
            }
            reply = result instanceof String ? (String) result : gson.toJson(result);
        }
        // a byte array is a picture, sent as it is
        byte[] bytes = result instanceof byte[] ? (byte[]) result : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

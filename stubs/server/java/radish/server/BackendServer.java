/*
 * Stand-in for the app's backend, which cannot be had. It speaks the protocol of the app's HTTP
 * stand-in (me.pingwei.asynchttplibs.RookieHttpUtils): POST <base>/<subUrl> with the params object as
 * JSON, answer {"code":0,"msg":"…","data":{…}}; uploaded files are served back at GET <base>/files/<name>.
 * Data lives in memory (Store), seeded from seed.json beside this class. Tests and the start command
 * run it in-process on a free loopback port; main() runs it alone until stopped.
 */
package radish.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A refusal a user can cause: answered with a non-zero code and the message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Api api;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store(baseUrl());
        this.api = new Api(store);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /** Starts on 127.0.0.1 at the given port; 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file = path.startsWith("files/") ? store.file(path.substring(6)) : null;
                String page = path.startsWith("page/") ? store.page(path.substring(5)) : null;
                if (page != null) {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                } else if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, store.contentType(path), file);
                }
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject answer = new JsonObject();
            try {
                JsonElement data;
                synchronized (store) {
                    data = api.call(path, req);
                }
                answer.addProperty("code", 0);
                answer.addProperty("msg", "成功");
                answer.add("data", data == null ? new JsonObject() : data);
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone until stopped: port from the first argument or radish.port (default: a free one). */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("radish.port", "0")));
        System.out.println("backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }
}

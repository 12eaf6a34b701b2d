package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's backend, which can't be had here: a small working server on the JDK's
 * own HTTP server that answers every endpoint of com.prilario.sys.model.iservice from in-memory
 * state that its requests build (see Store). Replies use the envelope BaseModel reads: code "200"
 * with data, or code "100" with a message. SMS codes are printed on the console, not sent;
 * Alipay and WeChat Pay orders stay unpaid (only a test may call Store.markPaid).
 *
 * Run alone: java ... stubserver.StubServer PORT
 */
public class StubServer {

    /** Answers one request; the value returned is written back as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown where a request needs a logged-in user: answered as code "100". */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();

    private StubServer(int port) throws IOException {
        store = new Store(Files.createTempDirectory("stubserver-upload"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        UserApi.register(this);
        TaskApi.register(this);
        SourcesApi.register(this);
        TopicApi.register(this);
    }

    /** Starts a server on the port, 0 for a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]));
        System.out.println("stub server on " + server.url());
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of a path as the service interface spells it, e.g. "v1/login/". */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", "200");
        reply.put("message", "成功");
        reply.put("data", data);
        return reply;
    }

    public static JSONObject fail(String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", "100");
        reply.put("message", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith(Store.UPLOAD + "/")) {
                Path file = store.uploadDir.resolve(path.substring(Store.UPLOAD.length() + 1)).normalize();
                if (!file.startsWith(store.uploadDir) || !Files.isRegularFile(file)) {
                    status = 404;
                    out = new byte[0];
                } else {
                    out = Files.readAllBytes(file);
                    type = "application/octet-stream";
                }
            } else {
                Handler handler = handlers.get(path);
                if (handler == null && !path.endsWith("/")) {
                    handler = handlers.get(path + "/");
                }
                Object reply;
                if (handler == null) {
                    status = 404;
                    reply = fail("no such endpoint: " + path);
                } else {
                    Req req = new Req(this, exchange.getRequestMethod(), path,
                            exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
                    try {
                        synchronized (store) {
                            reply = handler.handle(req);
                        }
                    } catch (Fail e) {
                        reply = fail(e.getMessage());
                    }
                }
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = JSON.toJSONString(fail("server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}

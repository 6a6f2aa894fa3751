package app.belmeVo.com;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tests' own panel, on the port of the app's server_url setting: records each request and
 * answers as the test sets it.
 */
public class TestPanel implements AutoCloseable {
    /**
     * Holds the raw request URI, including the encoded query, e.g.
     * /api/login?username=alice&password=s%26cret.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile int versionCode = 1;
    public volatile int updateStatus = 200;
    /**
     * A count of zero lets update requests through at once; a test swaps in a count of one to hold
     * the answer until it counts down.
     */
    public volatile CountDownLatch updateHeld = new CountDownLatch(0);
    public volatile int loginStatus = 200;
    /**
     * timestamp_now is taken when the panel is built, so the app sees almost no clock difference
     * unless a test rewrites it.
     */
    public volatile String loginBody = "{\"user_info\":{\"username\":\"alice\",\"password\":\"secret\",\"exp_date\":1830211200},"
            + "\"server_info\":{\"url\":\"127.0.0.1\",\"port\":18089,\"server_protocol\":\"http\",\"timestamp_now\":"
            + System.currentTimeMillis() / 1000 + "}}";
    public volatile ApkHandler apk;
    private final HttpServer server;

    public interface ApkHandler {
        void serve(HttpExchange exchange) throws IOException;
    }

    public TestPanel() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/update")) {
                try {
                    updateHeld.await();
                } catch (InterruptedException e) {
                    // Interruption is rethrown as IOException, the only checked type the handler
                    // may throw.
                    throw new IOException(e);
                }
                // The apk path is relative, so the app resolves it to /update.apk next to the API.
                answer(exchange, updateStatus, "{\"version_code\":" + versionCode + ",\"apk\":\"update.apk\"}");
            } else if (path.equals("/api/login")) {
                answer(exchange, loginStatus, loginBody);
            } else if (apk != null) {
                apk.serve(exchange);
            } else {
                answer(exchange, 404, "none");
            }
        });
        server.start();
    }

    public static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is sent up front, so the body must be exactly that many bytes.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        // Zero means stop without waiting for exchanges still in progress.
        server.stop(0);
    }
}

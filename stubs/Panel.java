/*
 * Stand-in for the streaming panel that the app signs in against and asks for updates (the real
 * panel can't be had here). JDK only; it listens on this machine.
 *
 *   java stubs/Panel.java [--port N] [--account USER:PASSWORD:YYYY-MM-DD]... [--update VERSION_CODE APK_FILE]
 *
 * The port defaults to the one in the app's server_url setting (src/main/res/values/strings.xml).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

public class Panel {
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static int versionCode;
    private static Path apk;

    public static void main(String[] args) throws IOException {
        int port = 18089;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--account" -> {
                    String[] account = args[++i].split(":", 3);
                    accounts.put(account[0], account);
                }
                case "--update" -> {
                    versionCode = Integer.parseInt(args[++i]);
                    apk = Path.of(args[++i]);
                }
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/login", Panel::login);
        server.createContext("/api/update", exchange -> answer(exchange, 200, "application/json",
                "{\"version_code\":" + versionCode + ",\"apk\":\"update.apk\"}"));
        server.createContext("/update.apk", Panel::apk);
        server.start();
        System.out.println("panel stand-in listening on http://127.0.0.1:" + port + "/");
    }

    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String user = query.get("username"), password = query.get("password");
        if (user == null || password == null) {
            answer(exchange, 401, "text/plain", "Missing user name or password");
            return;
        }
        String[] account = accounts.get(user);
        if (account == null || !account[1].equals(password)) {
            answer(exchange, 401, "text/plain", "Wrong user name or password");
            return;
        }
        long expiry = LocalDate.parse(account[2]).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        InetSocketAddress local = exchange.getLocalAddress();
        answer(exchange, 200, "application/json", "{\"user_info\":{\"username\":\"" + account[0]
                + "\",\"password\":\"" + account[1] + "\",\"exp_date\":" + expiry + "},\"server_info\":{\"url\":\""
                + local.getHostString() + "\",\"port\":" + local.getPort() + ",\"server_protocol\":\"http\","
                + "\"timestamp_now\":" + System.currentTimeMillis() / 1000 + "}}");
    }

    private static void apk(HttpExchange exchange) throws IOException {
        if (apk == null) {
            answer(exchange, 404, "text/plain", "No update");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, Files.size(apk));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(apk, out);
        }
        log(exchange, 200);
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log(exchange, status);
    }

    private static void log(HttpExchange exchange, int status) {
        System.out.println("panel: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
    }
}

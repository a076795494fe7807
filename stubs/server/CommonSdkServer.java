// Stand-in for the SDK's own backend server: not the real server.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the SDK's own backend, which can't be had here: not the real server. It takes the
 * form POSTs of /commonsdk/init, /give, /down, /downFail and /show on this machine, prints one
 * line per request with its fields, answers /give with the ad type set for the bid and the
 * others with a small JSON ok.
 *
 * Run: java stubs/server/CommonSdkServer.java [port] [bid=type ...]   (port 8910 by default)
 */
public class CommonSdkServer {

    private static final String[] PATHS = {"/commonsdk/init", "/commonsdk/give", "/commonsdk/down",
            "/commonsdk/downFail", "/commonsdk/show"};

    private final HttpServer server;
    private final Map<String, String> adTypes;
    /** Every request taken, as its form fields plus "path", in order of arrival. */
    public final BlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();

    public CommonSdkServer(int port, Map<String, String> adTypes) throws IOException {
        this.adTypes = adTypes;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/commonsdk/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod()) || !Arrays.asList(PATHS).contains(path)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("path", path);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        System.out.println("CommonSdkServer " + fields);
        String answer = path.equals("/commonsdk/give")
                ? "{\"need\":\"" + adTypes.getOrDefault(fields.get("bid"), "") + "\"}"
                : "{\"code\":0,\"msg\":\"ok\"}";
        received.add(fields);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8910;
        Map<String, String> adTypes = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] bidType = args[i].split("=", 2);
            adTypes.put(bidType[0], bidType.length > 1 ? bidType[1] : "");
        }
        CommonSdkServer server = new CommonSdkServer(port, adTypes);
        System.out.println("CommonSdkServer listening on http://localhost:" + server.port());
    }
}

// Stand-in for the shop server, which can't be had here: it serves the push-token registration
// that IntroActivity makes at launch, POST /lib/fcm_push_token_post.php, on 127.0.0.1 only.
// Start it with `java stubs/ShopServer.java PORT`; stop it with Ctrl-C or kill.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

    /** Every token registered since the server started. */
    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/lib/fcm_push_token_post.php", ShopServer::registerToken);
        server.start();
        System.out.println("ShopServer listening on http://127.0.0.1:" + port + "/lib/");
    }

    private static void registerToken(HttpExchange exchange) throws IOException {
        String token = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "fcm_token");
        String json;
        if (token.isEmpty()) {
            json = "{\"code\":\"400\",\"message\":\"fcm_token is empty\"}";
        } else {
            json = "{\"code\":\"200\",\"message\":\"" + (TOKENS.add(token) ? "registered" : "already registered") + "\"}";
        }
        System.out.println("fcm_token=" + token + " User-Agent=" + exchange.getRequestHeaders().getFirst("User-Agent")
                + " -> " + json);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The decoded value of a form-encoded field, or "" when the body lacks it. */
    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}

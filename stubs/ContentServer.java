/*
 * Stand-in for the Bangla calendar's content server, which can't be had here.
 * It serves the "today's info" pages on this machine: a GET with action=show
 * answers the content stored for its mid in stubs/content/<mid>, and any other
 * mid or action gets 404.
 *
 * Start from the project folder: java stubs/ContentServer.java [port]   (port 8080 by default,
 * the one HOMEURL in src/main/resources/com/renrirel/utils/appinfo names)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Map<String, byte[]> content = new HashMap<>();
        for (File file : new File("stubs/content").listFiles()) {
            content.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, content));
        server.start();
        System.out.println("content server on http://localhost:" + port + "/ with " + content.keySet());
    }

    private static void answer(HttpExchange exchange, Map<String, byte[]> content) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body = "show".equals(query.get("action")) ? content.get(query.get("mid")) : null;
        if (body == null) {
            body = "unknown page".getBytes("UTF-8");
            exchange.sendResponseHeaders(404, body.length);
        } else {
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

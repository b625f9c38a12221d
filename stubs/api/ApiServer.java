// Stand-in for the app's REST API server (api_root2 and api_root3 in strings.xml), on this machine: answers
// GET /videos.json and GET /banners.php?package=X (that package's banners, an empty list for another package)
// from the data files beside it. Run from the project folder: java stubs/api/ApiServer.java [port, 8080]
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {
    public static void main(String[] args) throws IOException {
        Path data = Paths.get("stubs", "api");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/videos.json", exchange -> send(exchange, Files.readAllBytes(data.resolve("videos.json"))));
        server.createContext("/banners.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String packageName = query != null && query.startsWith("package=") ? query.substring(8) : "";
            Path file = data.resolve("banners").resolve(packageName + ".json");
            send(exchange, packageName.matches("[\\w.]+") && Files.exists(file) ? Files.readAllBytes(file) : "[]".getBytes());
        });
        server.start();
        System.out.println("API stand-in on http://localhost:" + port);
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

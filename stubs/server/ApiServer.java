/*
 * Replacement for the app's remote server (http://api.example), not that server. It listens on
 * this machine and answers GET /game/api-googlegame/?package=P from a table file that its user
 * writes, read at each request: one line per package, the package and then its data object as JSON,
 *   com.drarefen.commeidusashereb {"show_status":1,"url":"https://example.com/"}
 * with {"code":200,"data":<that object>}; a package that the table lacks gets {"code":404}; any
 * other request gets HTTP 404. The app reaches it through Java's http.proxyHost / http.proxyPort.
 * Start: java stubs/server/ApiServer.java <port> <table file>
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ApiServer {

    /** Starts the server on the port (0 takes a free one) with the table file. */
    public static HttpServer start(int port, String table) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer = null;
            if (exchange.getRequestMethod().equals("GET")
                    && exchange.getRequestURI().getPath().equals("/game/api-googlegame/")) {
                answer = answer(table, packageOf(exchange));
            }
            System.out.println("ApiServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer);
            byte[] body = (answer == null ? "Not Found" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String packageOf(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("package=")) {
                return URLDecoder.decode(parameter.substring("package=".length()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String answer(String table, String packageName) throws IOException {
        for (String line : Files.readAllLines(Paths.get(table), StandardCharsets.UTF_8)) {
            String[] entry = line.trim().split("\\s+", 2);
            if (entry.length == 2 && entry[0].equals(packageName)) {
                return "{\"code\":200,\"data\":" + entry[1] + "}";
            }
        }
        return "{\"code\":404}";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("ApiServer: listening on 127.0.0.1:" + server.getAddress().getPort() + " with " + args[1]);
    }
}

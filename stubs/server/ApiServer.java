/*
 * Replacement for the app's remote server (https://api.example), not that server. It listens on
 * this machine as the HTTPS proxy that the app's client is pointed at: it takes the client's
 * CONNECT and answers the TLS itself, as api.example, with a key that it makes at its start in a
 * key store file (password "changeit") that the client is to trust. It answers
 * GET /game/api-googlegame/?package=P from a table file that its user writes, read at each
 * request: one line per package, the package and then its data object as JSON,
 *   com.drarefen.commeidusashereb {"show_status":1,"url":"https://example.com/"}
 * with {"code":200,"data":<that object>}; a package that the table lacks gets {"code":404}; any
 * other request gets HTTP 404. The app reaches it through Java's https.proxyHost / https.proxyPort
 * and trusts it through javax.net.ssl.trustStore.
 * Start: java stubs/server/ApiServer.java <port> <table file> <key store file>
 */
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ApiServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Starts the server on the port (0 takes a free one) with the table file, and with the key in
     * the key store file, which it makes first when the file is missing.
     */
    public static ServerSocket start(int port, String table, String keyStore) throws Exception {
        if (!new File(keyStore).exists() && new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-alias", "api.example", "-dname", "CN=api.example",
                "-ext", "SAN=dns:api.example", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", keyStore, "-storepass", new String(PASSWORD)).inheritIO().start().waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStore);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(keyStore), PASSWORD), PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    serve(client, tls, table);
                } catch (IOException e) {
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        });
        accept.start();
        return server;
    }

    /** Takes the client's CONNECT, then answers its request over TLS. */
    private static void serve(Socket client, SSLContext tls, String table) throws IOException {
        String[] connect = head(client.getInputStream());
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        try (SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true)) {
            socket.setUseClientMode(false);
            String[] request = head(socket.getInputStream());
            URI uri = URI.create(request[1]);
            String answer = null;
            if (request[0].equals("GET") && "/game/api-googlegame/".equals(uri.getPath())) {
                answer = answer(table, packageOf(uri));
            }
            System.out.println("ApiServer: " + connect[1] + " " + request[0] + " " + uri + " -> " + answer);
            byte[] body = (answer == null ? "Not Found" : answer).getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        }
    }

    /** Reads a request's head, up to its empty line, and gives the words of its first line. */
    private static String[] head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) != -1; ) {
            head.append((char) c);
        }
        return head.toString().split("\r\n", 2)[0].split(" ");
    }

    private static String packageOf(URI uri) {
        String query = uri.getRawQuery();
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

    public static void main(String[] args) throws Exception {
        ServerSocket server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("ApiServer: listening on 127.0.0.1:" + server.getLocalPort() + " with " + args[1] + " and " + args[2]);
    }
}

// Stand-in for the app's remote config server (app live data, ads data, categories), which can't be had here.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves the files of a folder over HTTP on 127.0.0.1 (a free port). In JSON files the text
 * {base} is replaced by the server's own base URL, so served data can link to served files.
 * Point the app at it with the system property app.api.baseUrl = baseUrl().
 */
public final class ApiStubServer {
    private final HttpServer server;
    private final File root;

    public ApiStubServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().replaceFirst(".*/", ""));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/BS/ALD/12/";
    }

    public void stop() {
        server.stop(0);
    }
}

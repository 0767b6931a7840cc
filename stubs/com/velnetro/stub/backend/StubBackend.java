package com.velnetro.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the store backend (about 260 JSON endpoints under api/store_app/..., not
 * available), run in-process on loopback. Each path is answered from the data folder, one JSON
 * file per path ({@code <dir>/api/store_app/v2/common/login.json} for
 * {@code /api/store_app/v2/common/login}), else with {@code {"code":0,"msg":"ok"}}; "{{server}}"
 * in a file becomes this server's address (for upload and download URLs). A PUT, or a POST that
 * is neither JSON nor a form, is also an upload: its body is kept and served back by a GET of the
 * same path; of a multipart POST the file part is kept. Every request is kept in {@link #requests()}.
 * The app reads its server address from the system property {@value #URL_PROPERTY}.
 */
public final class StubBackend implements AutoCloseable {
    public static final String URL_PROPERTY = "store.server.url";
    private static final byte[] OK = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);

    /** One request as the server got it. Header names are lower case. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name.toLowerCase(Locale.ROOT));
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final class Stored {
        final String contentType;
        final byte[] bytes;

        Stored(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Path dataDir;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Stored> uploads = new ConcurrentHashMap<>();

    private StubBackend(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts answering from dataDir on 127.0.0.1:port (0 picks a free port). */
    public static StubBackend start(Path dataDir, int port) throws IOException {
        return new StubBackend(dataDir, port);
    }

    /** "http://127.0.0.1:port/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Writes the answer for a path into the data folder. */
    public void reply(String path, String json) throws IOException {
        Path file = dataDir.resolve(normalise(path).substring(1) + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests so far to one path. */
    public List<Request> requests(String path) {
        String wanted = normalise(path);
        List<Request> found = new ArrayList<>();
        for (Request request : requests()) {
            if (request.path.equals(wanted)) {
                found.add(request);
            }
        }
        return found;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** One leading slash, no doubled or trailing slashes. */
    private static String normalise(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI(); // "//api/..." parses as an authority: keep it in the path
            String path = normalise(uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceAll("[?#].*", ""));
            byte[] body = readAll(in);
            Map<String, List<String>> headers = new TreeMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), new ArrayList<>(v)));
            requests.add(new Request(method, path, uri.getRawQuery(), headers, body));

            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            boolean api = type.startsWith("application/json") || type.startsWith("application/x-www-form-urlencoded")
                    || type.startsWith("text/") || body.length == 0;
            if ("PUT".equals(method) || ("POST".equals(method) && !api)) {
                uploads.put(path, type.startsWith("multipart/form-data") ? filePart(type, body) : new Stored(type, body));
            }
            Stored stored = uploads.get(path);
            if ("GET".equals(method) && stored != null) {
                send(exchange, stored.contentType.isEmpty() ? "application/octet-stream" : stored.contentType, stored.bytes);
                return;
            }
            Path file = dataDir.resolve(path.substring(1) + ".json");
            byte[] answer = OK;
            if (Files.isRegularFile(file)) {
                String base = url().substring(0, url().length() - 1);
                answer = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{{server}}", base)
                        .getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, "application/json; charset=utf-8", answer);
        } catch (IOException | RuntimeException e) {
            send(exchange, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), 500);
        }
    }

    /** The first part of a multipart body that carries a file name, else the first part. */
    private static Stored filePart(String type, byte[] body) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Stored first = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split).toLowerCase(Locale.ROOT);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String partType = head.replaceAll("(?s).*content-type:\\s*([^\\r\\n]+).*", "$1");
            Stored stored = new Stored(partType.equals(head) ? "" : partType.trim(), content.getBytes(StandardCharsets.ISO_8859_1));
            if (head.contains("filename=")) {
                return stored;
            }
            if (first == null) {
                first = stored;
            }
        }
        return first != null ? first : new Stored("", body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        send(exchange, type, bytes, 200);
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes, int status) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

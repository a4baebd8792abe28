package com.belbevo.hpsc.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the school's server (not to be had here): a small HTTP server on the JDK's
 * com.sun.net.httpserver. Its data comes from one seed file, stubs/school-seed.json, and is kept
 * in memory; each feature's endpoints (the XxxEndpoints classes beside this one) compute their
 * answers from it and change it. Tests start it in-process on a free port; Start runs it for the
 * README's start command.
 */
public class SchoolServer {
    /** One endpoint: returns a String (sent as it is), bytes (a file) or an object (sent as JSON). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** What a call carries: its query and form fields, and the files of a multipart body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }
    }

    public static final Gson GSON = new Gson();
    public final JsonObject data;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer server;

    public SchoolServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/school-seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        // Each feature's endpoints, one line a feature.
        StartEndpoints.register(this);
        LeaveEndpoints.register(this);
        VisitorEndpoints.register(this);
        FeeEndpoints.register(this);
        AttendanceEndpoints.register(this);
        CommunicationEndpoints.register(this);
        DownloadsEndpoints.register(this);
        BirthdayEndpoints.register(this);
        CalendarEndpoints.register(this);
        SubmissionEndpoints.register(this);
        EventDayEndpoints.register(this);
        StudentInfoEndpoints.register(this);
        GalleryEndpoints.register(this);
        RemarkEndpoints.register(this);
        StudentEndpoints.register(this);
        server.start();
    }

    public static SchoolServer start() throws IOException {
        return new SchoolServer(0);
    }

    /** The address the app is pointed at, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath().replaceAll("/+", "/"));
        parseFields(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data"))
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        else if (body.length > 0)
            parseFields(new String(body, StandardCharsets.UTF_8), request.params);
        Endpoint endpoint = routes.get(request.path);
        int status = 200;
        String reply;
        byte[] file = null;
        try {
            if (endpoint == null) {
                status = 404;
                reply = "not found";
            } else {
                Object result = endpoint.handle(request);
                file = result instanceof byte[] ? (byte[]) result : null;
                reply = result instanceof String ? (String) result : file != null ? "" : GSON.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e);
        }
        byte[] bytes = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream"
                : reply.startsWith("{") || reply.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseFields(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Each part: a named field, or a file kept under its field name. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) continue;
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=\""))
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            else
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}

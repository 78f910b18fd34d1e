// Stands in for the app's API server (ApiClient's base URLs), which cannot be had here: a small HTTP server on 127.0.0.1
// with in-memory state seeded from data.json, answering under /api/mobile/ plus the payment page, the test page and files.
package com.meldeVex.stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Answers requests on the loopback address from an Api object seeded from data.json, which is read
 * from the classpath or else from stubs/server/data.json. For paths under /api/mobile/, handle
 * turns the Authorization header and a multipart or JSON-object body into an Api.Req and passes
 * the upper-cased method and the rest of the path to Api.call. A reply whose status is false is
 * sent with its statuscode as the HTTP status. Paths under /files/ give stored bytes; a file
 * seeded without bytes gets a 16×16 JPEG or a line of text, made on first read and kept. Paths
 * under /pay/ and /quiz/page/ give HTML from Api, and anything else gives 404. The base URL is set
 * only after start, because port 0 is resolved then, and reset carries it over to the reloaded
 * state.
 */
public class StubServer {
    private static final String API = "/api/mobile/";

    private final HttpServer http;
    private volatile Api api;

    private StubServer(int port) throws IOException {
        api = load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        api.base = "http://127.0.0.1:" + port() + "/";
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Api load() throws IOException {
        InputStream seed = StubServer.class.getResourceAsStream("/data.json");
        if (seed == null) {
            seed = new FileInputStream("stubs/server/data.json");
        }
        try (InputStreamReader reader = new InputStreamReader(seed, StandardCharsets.UTF_8)) {
            return new Api(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** Goes back to the seed data, so that each test starts from the same state. */
    public void reset() {
        try {
            Api fresh = load();
            fresh.base = api.base;
            api = fresh;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080));
        System.out.println("Stub API server running at http://127.0.0.1:" + server.port() + "/ (API under " + API + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                Api.Req r = new Api.Req();
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                r.authorization = auth == null ? "" : auth.trim();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    multipart(body, type, r);
                } else if (body.length > 0) {
                    try {
                        JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                        if (json.isJsonObject()) {
                            r.body = json.getAsJsonObject();
                        }
                    } catch (JsonParseException e) {
                        // not a JSON object: the endpoint sees no body fields
                    }
                }
                JsonObject reply = api.call(ex.getRequestMethod().toUpperCase(), path.substring(API.length()), r);
                String answer = new GsonBuilder().disableHtmlEscaping().create().toJson(reply);
                // a refusal carries its status code as the HTTP status too
                int code = reply.get("status").getAsBoolean() ? 200 : Integer.parseInt(reply.get("statuscode").getAsString());
                send(ex, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] bytes = file(name);
                if (bytes == null) {
                    send(ex, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, api.fileMimes.get(name), bytes);
                }
            } else {
                String html = path.startsWith("/pay/") ? api.payPage(path.substring("/pay/".length()))
                        : path.startsWith("/quiz/page/") ? api.quizPage(path.substring("/quiz/page/".length()), ex.getRequestURI().getRawQuery())
                        : null;
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<h1>Not found</h1>" : html).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Uploaded bytes, or a small sample: a JPEG for a seeded image, plain text for any other file. */
    private synchronized byte[] file(String name) throws IOException {
        if (!api.files.containsKey(name)) {
            return null;
        }
        if (api.files.get(name) == null) {
            String mime = api.fileMimes.get(name);
            byte[] sample;
            if (mime.equals("image/jpeg")) {
                BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 256; i++) {
                    image.setRGB(i % 16, i / 16, 0xFF8800);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", out);
                sample = out.toByteArray();
            } else {
                sample = ("Sample file " + name + "\n").getBytes(StandardCharsets.UTF_8);
            }
            api.files.put(name, sample);
        }
        return api.files.get(name);
    }

    /** Splits a multipart/form-data body into text fields and the one file part. */
    private static void multipart(byte[] body, String type, Api.Req r) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!boundary.find()) {
            return;
        }
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if (fileName != null) {
                Matcher mime = Pattern.compile("(?im)^content-type:\\s*([^;\\s]+)").matcher(head);
                r.fileName = fileName;
                r.fileMime = mime.find() ? mime.group(1) : "";
                r.file = bytes;
            } else if (name != null) {
                r.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i);\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}

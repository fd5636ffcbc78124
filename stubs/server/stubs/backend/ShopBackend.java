// Small working replacement for the shop back-end the app calls (not served by any registry): one HTTP server on
// the JDK's com.sun.net.httpserver, bound to 127.0.0.1, answering /sysapi/ and the files it hands out on ports 22866
// and 80, the push test on port 80 and the scan-pay channel on port 28888. State lives in memory, seeded from
// stubs/data.json (working directory, else the class path); stubs/hosts maps the app's host names to 127.0.0.1.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopBackend {
    static final int API_PORT = 22866;
    static final int WEB_PORT = 80;
    static final int PAY_PORT = 28888;

    private static final List<HttpServer> servers = new ArrayList<>();
    private static SysApi api;

    /** Starts the back-end alone: java -Djdk.net.hosts.file=stubs/hosts -cp ... stubs.backend.ShopBackend */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("shop back-end listening on 127.0.0.1:" + API_PORT + ", :" + WEB_PORT + " and :" + PAY_PORT);
    }

    /** Starts the back-end in this process unless something already listens on port 22866. */
    public static synchronized void ensureStarted() {
        if (!servers.isEmpty() || listening(API_PORT)) {
            return;
        }
        try {
            start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the back-end started in this process, as when the shop's server is down (tests only). */
    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /** What the back-end started in this process keeps under name: a seeded table such as "goods", "cards" or
     *  "coupons", or "bills", "closes", "withdrawals", "ledger", "redemptions", "logs", "pushes". */
    public static JsonArray stored(String name) {
        return api.records(name);
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 1000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void start() throws IOException {
        api = new SysApi(loadData());
        HttpServer apiServer = bind(API_PORT);
        apiServer.createContext("/sysapi/", ShopBackend::handle);
        apiServer.createContext("/files/", ShopBackend::handle);
        HttpServer webServer = bind(WEB_PORT);
        webServer.createContext("/sysapi/", ShopBackend::handle);
        webServer.createContext("/files/", ShopBackend::handle);
        webServer.createContext("/api/pushtest", ShopBackend::handle);
        HttpServer payServer = bind(PAY_PORT);
        payServer.createContext("/paychannel/Fy/", ShopBackend::handle);
        for (HttpServer server : servers) {
            server.start();
        }
    }

    private static HttpServer bind(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        servers.add(server);
        return server;
    }

    private static JsonObject loadData() throws IOException {
        Path file = Paths.get("stubs", "data.json");
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : ShopBackend.class.getResourceAsStream("/stubs/data.json");
        if (in == null) {
            throw new IOException("stubs/data.json not found in " + Paths.get("").toAbsolutePath() + " nor on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] file = api.file(path);
                if (file == null) {
                    reply(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream", file);
                }
                return;
            }
            if (path.startsWith("/paychannel/Fy/")) {
                JsonObject request = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                replyJson(ex, ScanPayChannel.handle(path.substring("/paychannel/Fy/".length()), request));
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, fileNames, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/api/pushtest")) {
                replyJson(ex, api.pushTest(params));
            } else {
                replyJson(ex, api.call(params, fileNames, files, host));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void replyJson(HttpExchange ex, JsonObject json) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into plain fields (params) and file parts (fileNames, files). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, String> fileNames, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                fileNames.put(name, fileName);
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

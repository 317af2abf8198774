/*
 * Stand-in for the app's API server (it can't be had): the HTTP side. A JDK HttpServer on the loopback
 * address, port 8080 (the app reaches it as api.example through -Djdk.net.hosts.file=stubs/hosts).
 * POST/GET /api/<name>: form-urlencoded or multipart parameters, routed to the feature classes, answered
 * with the {"code","info","data"} envelope (code "1" = success). GET/POST /web/<name>: a small HTML page
 * naming the page. GET of the files the data names: images (a tiny PNG, or an uploaded avatar), gift
 * animation zips (frames under icon/), media playlists.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    public static final int PORT = 8080;
    /** The address the app uses (HttpurlConfig.BASE); URLs in replies are built on it. */
    static final String BASE = "http://api.example:" + PORT + "/";

    private static ApiServer running;

    final Store store;
    private final HttpServer http;
    private final Map<String, Api> routes = new LinkedHashMap<>();
    private final WalletApi wallet;

    /** One endpoint: computes the envelope from the request (failures are thrown as ApiError). */
    interface Api {
        JSONObject call(Req r);
    }

    /** A failure reply: {"code": code, "info": info}. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** The decoded request. */
    static final class Req {
        final String name;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Store store;

        Req(String name, Store store) {
            this.name = name;
            this.store = store;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        /** A parameter that must be there. */
        String need(String key) {
            String v = get(key);
            if (v.isEmpty()) throw new ApiError("0", "缺少参数 " + key);
            return v;
        }

        /**
         * The logged-in user of UserToken (ClassQualityPresenter sends it as "token"), or null when
         * logged out ("temp") or unknown.
         */
        JSONObject userOrNull() {
            return store.userByToken(p.containsKey("UserToken") ? get("UserToken") : get("token"));
        }

        /** The logged-in user; "-202" when the token is "temp", missing or unknown. */
        JSONObject user() {
            JSONObject u = userOrNull();
            if (u == null) {
                String t = get("UserToken");
                throw new ApiError("-202", t.isEmpty() || "temp".equals(t) ? "请先登录" : "登录已失效，请重新登录");
            }
            return u;
        }

        String uid() {
            JSONObject u = userOrNull();
            return u == null ? "" : u.getString("user_id");
        }
    }

    static JSONObject ok() {
        JSONObject env = new JSONObject(true);
        env.put("code", "1");
        env.put("info", "成功");
        return env;
    }

    static JSONObject ok(Object data) {
        JSONObject env = ok();
        env.put("data", data);
        return env;
    }

    static ApiError fail(String code, String info) {
        return new ApiError(code, info);
    }

    /** Unknown id: code "0". */
    static ApiError notFound(String what) {
        return new ApiError("0", what + "不存在");
    }

    private ApiServer() throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), PORT), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        new AccountApi(store).register(this);
        new CourseApi(store).register(this);
        new BookApi(store).register(this);
        new LiveApi(store).register(this);
        new RoomApi(store).register(this);
        wallet = new WalletApi(store);
        wallet.register(this);
        new MessageApi(store).register(this);
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                ApiServer server = new ApiServer();
                server.http.start();
                Runtime.getRuntime().addShutdownHook(new Thread(() -> server.http.stop(0)));
                running = server;
                log("listening on port " + PORT);
            } catch (IOException e) {
                throw new IllegalStateException("api stand-in: " + e, e);
            }
        }
        return running;
    }

    void route(String name, Api api) {
        routes.put(name, api);
    }

    /** The last SMS code sent to a mobile (what the SMS would have carried), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /** Sends a user a message of a type (only a test does this, as the platform's staff would). */
    public void sendMessage(String uid, String msgtype, String title, String content) {
        synchronized (store) {
            MessageApi.notify(store, uid, msgtype, title, content);
        }
    }

    /** Marks a top-up order paid (only a test does this): the user's balance goes up by its amount. */
    public boolean markPaid(String orderNo) {
        synchronized (store) {
            return wallet.markPaid(orderNo);
        }
    }

    static void log(String line) {
        System.out.println("[api stand-in] " + line);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()));
            } else if (path.startsWith("/web/")) {
                web(ex, path.substring("/web/".length()));
            } else {
                file(ex, path);
            }
        } catch (RuntimeException e) {
            log("error " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name) throws IOException {
        Req req = new Req(name, store);
        decode(ex, req);
        Map<String, String> shown = new LinkedHashMap<>(req.p);
        req.files.forEach((k, v) -> shown.put(k, "<" + v.length + " bytes>"));
        log("/api/" + name + " " + shown);
        Api api = routes.get(name);
        JSONObject reply;
        if (api == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            synchronized (store) {
                reply = api.call(req);
            }
        } catch (ApiError e) {
            reply = new JSONObject(true);
            reply.put("code", e.code);
            reply.put("info", e.getMessage());
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private void web(HttpExchange ex, String name) throws IOException {
        Req req = new Req(name, store);
        decode(ex, req);
        log("/web/" + name + " " + req.p);
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(name))
                .append("</title></head><body><h1>").append(esc(name)).append("</h1><ul>");
        req.p.forEach((k, v) -> html.append("<li>").append(esc(k)).append(" = ").append(esc(v)).append("</li>"));
        html.append("</ul></body></html>");
        send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String path) throws IOException {
        log(ex.getRequestMethod() + " " + path);
        String lower = path.toLowerCase();
        if (path.startsWith("/upload/")) {
            String id = path.substring("/upload/".length()).replaceAll("\\..*$", "");
            byte[] data;
            synchronized (store) {
                data = store.uploads.get(id);
            }
            if (data != null) {
                send(ex, 200, "image/jpeg", data);
                return;
            }
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            send(ex, 200, "image/png", png(path, 16));
            return;
        } else if (lower.endsWith(".zip")) {
            send(ex, 200, "application/zip", giftZip(path));
            return;
        } else if (lower.endsWith(".m3u8")) {
            send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.US_ASCII));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query string, then the body: form-urlencoded or multipart/form-data. */
    private static void decode(HttpExchange ex, Req req) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, req.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return;
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type, req);
        } else {
            form(new String(body, StandardCharsets.UTF_8), req.p);
        }
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Req req) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            String name = attr(headers, "name");
            if (name != null) {
                if (attr(headers, "filename") != null) {
                    req.files.put(name, content);
                } else {
                    req.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- files

    /** A tiny PNG, its colour taken from the path so different images differ. */
    static byte[] png(String seed, int size) {
        int rgb = 0xFF000000 | (seed.hashCode() & 0x00FFFFFF);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * A gift animation archive as the app unpacks it (StartActivity/ZipDownloadCallback unzip it into
     * <storage>/<zip_name>/ and LiveMessageHandler plays the frames in <zip_name>/icon/).
     */
    static byte[] giftZip(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.zip$", "");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("icon/"));
            zip.closeEntry();
            for (int i = 1; i <= 3; i++) {
                zip.putNextEntry(new ZipEntry("icon/" + name + "_" + i + ".png"));
                zip.write(png(name + i, 32));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}

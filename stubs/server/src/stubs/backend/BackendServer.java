/*
 * Stand-in for the app's own backend, which can't be had: a small working replacement that runs
 * on loopback (Http) for the tests and the README start. It serves api.php (the paramdata commands, see
 * Api), the placeholder images, game APKs and web pages its data points at (Assets), the update
 * APK, and the STS and object-storage calls of the OSS SDK (Oss). State lives in memory; the seed
 * data ships in seed/. The app is pointed at it with -Dcalrolio.server=<base URL>.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class BackendServer {

    private final Http http;
    private final String baseUrl;
    private final Oss oss = new Oss();
    private final Api api;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        http = new Http(port, this::handle);
        baseUrl = "http://127.0.0.1:" + http.port();
        api = new Api(baseUrl, oss);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.port();
    }

    /** For example http://127.0.0.1:41234 (no trailing slash). */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop();
    }

    /** The SMS code the stand-in made for this phone (command 10042) and that is not used yet, or null. */
    public String lastSmsCode(String phone) {
        return api.lastSmsCode(phone);
    }

    /** An object stored through the OSS calls, or null. */
    public byte[] storedObject(String bucket, String key) {
        return oss.get(bucket, key);
    }

    /** The query and form parameters of the last api.php request that carried this command, or null. */
    public Map<String, String> lastQuery(int cmd) {
        return api.lastQuery(cmd);
    }

    /** Reviews the shared apps still waiting, as the store's staff do: state 1 passes them, 2 refuses them. */
    public void reviewShares(int state) {
        api.reviewShares(state);
    }

    /** The version code of the release that command 10017 offers (seed: 2; the app's own is 1). */
    public void setLatestVersionCode(int versionCode) {
        api.setLatestVersionCode(versionCode);
    }

    /** Whether the release that command 10017 offers must be installed (seed: not forced). */
    public void setForceUpdate(boolean force) {
        api.setForceUpdate(force);
    }

    /** The config's identityState (command 10002): 0 asks no real-name check (seed), 1 or 2 asks it. */
    public void setIdentityState(int state) {
        api.setIdentityState(state);
    }

    /** The feedback (command 10054) stored last: content, contact, userId and time; null when none. */
    public JsonObject lastFeedback() {
        return api.lastFeedback();
    }

    /** The speed-game report (command 10081) stored last; null when none. */
    public JsonObject lastSpeedReport() {
        return api.lastSpeedReport();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
        new CountDownLatch(1).await();
    }

    // ================================================================ routing

    private void handle(Http.Exchange ex) throws IOException {
        if (api == null) { // a request before start() has returned
            send(ex, 503, "text/plain", "starting".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String path = ex.path;
        Map<String, String> query = parseQuery(ex.rawQuery);
        if ("/api.php".equals(path)) {
            String type = ex.requestHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(new String(ex.body, StandardCharsets.UTF_8)));
            }
            Map<String, Multipart.Part> parts = Multipart.parse(type, ex.body);
            for (Map.Entry<String, Multipart.Part> part : parts.entrySet()) {
                if (part.getValue().fileName == null && !"applist".equals(part.getKey())) {
                    query.putIfAbsent(part.getKey(), part.getValue().text());
                }
            }
            String reply = api.handle(query, parts);
            send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            sendFile(ex, "image/png", images.computeIfAbsent(path, BackendServer::image));
        } else if (path.startsWith("/apk/")) {
            String id = path.substring(5).replace(".apk", "");
            byte[] apk = "update".equals(id) ? api.updateApk : api.apkFiles.get(id);
            sendOrMissing(ex, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("/upload/")) {
            String name = path.substring(8);
            sendOrMissing(ex, name.endsWith(".png") ? "image/png" : "image/jpeg", api.uploads.get(name));
        } else if (path.startsWith("/page/") && path.endsWith(".html")) {
            String html = api.page(path.substring(6, path.length() - 5));
            sendOrMissing(ex, "text/html; charset=utf-8", html == null ? null : html.getBytes(StandardCharsets.UTF_8));
        } else if ("/sts".equals(path)) {
            send(ex, 200, "application/json; charset=utf-8", oss.sts().getBytes(StandardCharsets.UTF_8));
        } else if (path.indexOf('/', 1) > 0) {
            // OSS, path style: /<bucket>/<key>
            int slash = path.indexOf('/', 1);
            oss.handle(ex, path.substring(1, slash), path.substring(slash + 1), query);
        } else {
            sendOrMissing(ex, null, null);
        }
    }

    /** Sizes by the first folder of /img/<kind>/...: icons, screenshots, banners, splash, pop-ups. */
    private static byte[] image(String path) {
        String kind = path.substring(5, Math.max(5, path.indexOf('/', 5)));
        switch (kind) {
            case "shot": return Assets.png(path, 240, 400);
            case "banner": return Assets.png(path, 480, 200);
            case "splash": return Assets.png(path, 360, 640);
            case "pop": return Assets.png(path, 300, 400);
            case "special": return Assets.png(path, 480, 240);
            case "icon":
            case "head":
                return Assets.png(path, 96, 96);
            default: return Assets.png(path, 64, 64);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(key), decode(value));
        }
        return query;
    }

    /** Lenient: common values arrive raw, so a stray % or + stays as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ================================================================ responses

    static String baseUrlOf(Http.Exchange ex) {
        return "http://" + ex.requestHeader("Host");
    }

    private static void sendOrMissing(Http.Exchange ex, String type, byte[] data) {
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            sendFile(ex, type, data);
        }
    }

    /** Sends the whole file or the one byte range asked for (206), with Content-Length. */
    static void sendFile(Http.Exchange ex, String type, byte[] data) {
        ex.header("Accept-Ranges", "bytes");
        String range = ex.requestHeader("Range");
        int start = 0, end = data.length - 1, status = 200;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    start = Math.max(0, data.length - Integer.parseInt(spec.substring(1)));
                } else if (dash > 0) {
                    start = Integer.parseInt(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        end = Math.min(end, Integer.parseInt(spec.substring(dash + 1)));
                    }
                }
                if (start >= data.length || start > end) {
                    ex.header("Content-Range", "bytes */" + data.length);
                    send(ex, 416, null, new byte[0]);
                    return;
                }
                status = 206;
                ex.header("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            } catch (NumberFormatException ignored) {
                // a malformed range gets the whole file
            }
        }
        send(ex, status, type, status == 206 ? Arrays.copyOfRange(data, start, end + 1) : data);
    }

    /** Sets status, type and body; Http sends Content-Length (and no body for HEAD). */
    static void send(Http.Exchange ex, int status, String type, byte[] body) {
        ex.status = status;
        if (type != null) {
            ex.header("Content-Type", type);
        }
        ex.responseBody = body;
    }
}

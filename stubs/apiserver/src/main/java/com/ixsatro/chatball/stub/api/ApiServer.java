/*
 * Stand-in for the app's HTTP API server: the host the app reads from its setting
 * (<mode>.api_host, here http://127.0.0.1:18080). A small server on the JDK's
 * com.sun.net.httpserver, on this machine's loopback, with its state in memory (Store, started
 * from seed.json beside it) and the endpoints in Api. GET takes query parameters, POST multipart
 * parts (file parts too); the session token comes as the query sport_token or the header
 * sport-user-token. It also serves the files its answers point at: solid PNGs
 * (/img/<rrggbb>[_<w>x<h>].png), uploaded photos (/upload/), placeholder video and APK files
 * (/media/), the split-screen page and its script (/split/<room>.html|.js) and share pages
 * (/share/<collection>). URLs in answers are built from the request's Host header.
 *
 * Alone:      java -cp stubs-apiserver-1.0.jar:gson-2.8.5.jar com.ixsatro.chatball.stub.api.ApiServer [port]
 * In a test:  ApiServer server = new ApiServer(18080).start(); ... server.lastSmsCode(mobile); ... server.stop();
 * There is no SMS gateway: each code is written to stdout and kept for lastSmsCode.
 */
package com.ixsatro.chatball.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    public static final int DEFAULT_PORT = 18080;

    private static final Pattern IMAGE = Pattern.compile("([0-9a-fA-F]{6})(?:_(\\d{1,4})x(\\d{1,4}))?\\.png");
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    /** An "ftyp" box, an FLV header and an empty zip: enough to stand for a video, a stream and an APK. */
    private static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
    private static final byte[] FLV = {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0};
    private static final byte[] APK = Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22);

    private final Store store = Store.load(ApiServer.class.getResourceAsStream("seed.json"));
    private final Api api = new Api(store);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new HashMap<>();
    private final int port;
    private HttpServer server;

    public ApiServer(int port) {
        this.port = port;
    }

    public ApiServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[apiserver] listening on http://127.0.0.1:" + getPort());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last SMS code sent to mobile and not used yet, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            String[] sent = store.smsCodes.get(mobile);
            return sent == null ? null : sent[0];
        }
    }

    /** Adds a registered user with a golden-ball balance, as the seed's users are; returns its uid. */
    public String addUser(String mobile, String pwd, String name, int goldenBall) {
        synchronized (store) {
            Store.User u = store.addUser(mobile, pwd, name);
            u.golden_ball = goldenBall;
            return u.uid;
        }
    }

    /** The version the upgrade entry offers; apps older than it are offered the upgrade. */
    public void setUpgradeVersion(String version) {
        synchronized (store) {
            store.upgrade.version = version;
        }
    }

    /** Whether the upgrade entry is a forced one ("yes") or may be put off ("no"). */
    public void setUpgradeForced(boolean forced) {
        synchronized (store) {
            store.upgrade.forced = forced ? "yes" : "no";
        }
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            synchronized (store) {
                if (api.has(path)) {
                    String json = gson.toJson(api.call(path, request(ex, body))).replace("{base}", base);
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
                    return;
                }
                byte[] file = file(path, base);
                if (file != null) send(ex, 200, contentType(path), file);
                else send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"code\":500,\"msg\":\"server error\"}".getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Api.Req request(HttpExchange ex, byte[] body) {
        Api.Req r = new Api.Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=", "").replace("\"", ""), r);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF_8), r.params);
        }
        String token = r.params.get("sport_token");
        r.token = token != null && !token.isEmpty() ? token : ex.getRequestHeaders().getFirst("sport-user-token");
        return r;
    }

    private static void parseForm(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Bytes are read as ISO-8859-1 so that they map one to one; text parts are then taken as UTF-8. */
    private static void parseMultipart(byte[] body, String boundary, Api.Req r) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) r.files.put(name.group(1), value.getBytes(ISO_8859_1));
            else r.params.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private byte[] file(String path, String base) {
        String[] at = path.split("/", 2);
        if (at.length < 2) return null;
        String name = at[1], id = name.replaceFirst("\\.[a-z]+$", "");
        switch (at[0]) {
            case "img":
                Matcher m = IMAGE.matcher(name);
                return m.matches() ? png(m.group(1), m.group(2) == null ? 64 : Integer.parseInt(m.group(2)),
                        m.group(3) == null ? 64 : Integer.parseInt(m.group(3))) : null;
            case "upload":
                return store.uploads.get(name);
            case "media":
                return name.endsWith(".mp4") ? MP4 : name.endsWith(".flv") ? FLV : name.endsWith(".apk") ? APK : null;
            case "split":
                Store.Room room = store.room(id);
                if (room == null) return null;
                String page = name.endsWith(".js") ? "var v = document.getElementById('video'); if (v) { v.play(); }"
                        : "<html><body style=\"margin:0;background:#000\"><video id=\"video\" width=\"100%\" src=\""
                        + room.url.replace("{base}", base) + "\" autoplay></video></body></html>";
                return page.getBytes(UTF_8);
            case "share":
                Store.Collection c = store.collection(id);
                return c == null ? null : ("<html><head><title>" + c.name + "</title></head><body><h3>" + c.name
                        + "</h3><video src=\"" + c.url.replace("{base}", base) + "\" controls></video></body></html>").getBytes(UTF_8);
            default:
                return null;
        }
    }

    private byte[] png(String rgb, int width, int height) {
        return images.computeIfAbsent(rgb + "_" + width + "x" + height, key -> {
            int w = Math.max(width, 1), h = Math.max(height, 1);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[w * h];
            Arrays.fill(pixels, Integer.parseInt(rgb, 16));
            image.setRGB(0, 0, w, h, pixels, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".flv")) return "video/x-flv";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".js")) return "application/javascript; charset=utf-8";
        return "text/html; charset=utf-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}

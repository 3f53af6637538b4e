/*
 * Stand-in for the app's own backend server (API under /ninetyNineOpen/ and /open/, the image host, the upload
 * hosts and the ninetyNineOpen/view/ pages), which can't be had here. A small working replacement written from
 * the app's callers: JDK com.sun.net.httpserver plus Gson, state in memory (Store), seeded from
 * stubs/resources/backend/seed.json. Every reply is computed from the request and the stored state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

    /** Host settings the app reads (util/Uris, util/ImageUlr); start() points them all at this server. */
    public static final String[] HOST_PROPERTIES = {"meltavo.host.api", "meltavo.host.upload",
            "meltavo.host.appServer", "meltavo.host.wwwUpload"};
    public static final String IMAGE_PROPERTY = "meltavo.host.image";
    /** JVM-wide "already running": the port of the server started in this JVM. */
    public static final String PORT_PROPERTY = "meltavo.backend.port";

    /** A handler gets the request's parameters and returns the reply object (sent as JSON) or a Raw reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** The routing table: full request path (e.g. "/ninetyNineOpen/user/getlogin.do") to its handler. */
    static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Keeps JSON nulls: the screens read a value a row has not as "null", and a missing join as data null. */
    private static final Gson NULLS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public static final Store store = new Store();

    static {
        ROUTES.put("/app/file/xcxUploadImage", Backend::upload);
        ROUTES.put("/web/fileDownload/showImg1", Backend::upload);
        // Each area's endpoints, as its jobs call them (its seed rows come from backend/<area>.json).
        Account.routes(ROUTES);
        Cars.routes(ROUTES);
        Trucks.routes(ROUTES);
        Cooperate.routes(ROUTES);
        Rent.routes(ROUTES);
        Mall.routes(ROUTES);
        Consignment.routes(ROUTES);
    }

    /** Starts the server once per JVM on 127.0.0.1 (port 0 = a free one), sets the host properties, returns the base URL. */
    public static String start(int port) {
        synchronized (System.getProperties()) {
            if (System.getProperty(PORT_PROPERTY) == null) {
                HttpServer server = listen(port);
                System.setProperty(PORT_PROPERTY, String.valueOf(server.getAddress().getPort()));
            }
            String base = "http://127.0.0.1:" + System.getProperty(PORT_PROPERTY);
            for (String p : HOST_PROPERTIES) System.setProperty(p, base);
            System.setProperty(IMAGE_PROPERTY, base + "/");
            return base;
        }
    }

    /** Stand-alone: --port N (default 8080). */
    public static void main(String[] args) throws Exception {
        int i = Arrays.asList(args).indexOf("--port");
        String base = start(i >= 0 ? Integer.parseInt(args[i + 1]) : 8080);
        System.out.println("backend: listening on " + base);
        for (String p : HOST_PROPERTIES) System.out.println("  -D" + p + "=" + System.getProperty(p));
        System.out.println("  -D" + IMAGE_PROPERTY + "=" + System.getProperty(IMAGE_PROPERTY));
        Thread.currentThread().join();
    }

    /** Binds and starts from a daemon thread, so the server's threads are daemons and never hold the JVM open. */
    private static HttpServer listen(int port) {
        HttpServer[] server = new HttpServer[1];
        Thread t = new Thread(() -> {
            try {
                server[0] = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            } catch (IOException e) {
                throw new IllegalStateException("backend: cannot listen on port " + port, e);
            }
            server[0].setExecutor(Executors.newCachedThreadPool(r -> {
                Thread w = new Thread(r, "backend");
                w.setDaemon(true);
                return w;
            }));
            server[0].createContext("/", Backend::exchange);
            server[0].start();
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server[0] == null) throw new IllegalStateException("backend: cannot listen on port " + port);
        return server[0];
    }

    /** A reply that is not JSON: status, content type and bytes. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** The {code, resultText, datalist} envelope most of the app parses; datalist null is left out. */
    public static Map<String, Object> reply(int code, String resultText, Object datalist) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("resultText", resultText);
        if (datalist != null) m.put("datalist", datalist);
        return m;
    }

    /** The handler with its replies sent with their null fields kept. */
    static Handler keepingNulls(Handler h) {
        return req -> json(NULLS.toJson(h.handle(req)));
    }

    public static Map<String, Object> ok(Object datalist) {
        return reply(0, "成功", datalist);
    }

    public static Map<String, Object> fail(String resultText) {
        return reply(-1, resultText, null);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Object out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Req req = new Req(ex, path);
            System.out.println("backend: " + ex.getRequestMethod() + " " + path + " " + req.params.keySet());
            Handler h = ROUTES.get(path);
            if (h != null) {
                synchronized (store) {
                    out = h.handle(req);
                }
            } else if (path.startsWith("/ninetyNineOpen/view/") && path.endsWith(".html")) {
                out = page(path.substring("/ninetyNineOpen/view/".length()));
            } else if (store.files.containsKey(path.substring(1))) {
                out = new Raw(200, Store.contentType(path), store.files.get(path.substring(1)));
            } else {
                out = new Raw(404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            out = fail(String.valueOf(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out : json(gson.toJson(out));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    /**
     * A JSON reply in ASCII, other characters as \\uXXXX escapes: the app's Volley takes the charset only from a
     * header named exactly "Content-Type", which this JDK server sends as "Content-type", and else reads Latin-1.
     */
    public static Raw json(String text) {
        StringBuilder b = new StringBuilder();
        for (char c : text.toCharArray()) b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return new Raw(200, "application/json; charset=utf-8", b.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** The view/*.html pages are the front-end of another program: a plain page with its name stands in. */
    private static Raw page(String name) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>This page stands in for a page of another program that can't be had here.</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Upload hosts. The callers send: multipart file parts (any name), or a form field "file" holding base64
     * images separated by commas. Each file is stored and served back at its name; the callers read
     * "image_name" (xcxUploadImage) or "rows" (showImg1).
     */
    static Object upload(Req req) {
        StringBuilder names = new StringBuilder();
        for (byte[] f : req.files.values()) names.append(names.length() > 0 ? "," : "").append(store.putUpload(f));
        for (String b64 : req.get("file", "").split(",")) {
            if (!b64.trim().isEmpty()) names.append(names.length() > 0 ? "," : "").append(store.putUpload(Store.base64(b64)));
        }
        if (names.length() == 0) return fail("没有文件");
        Map<String, Object> m = reply(0, "上传成功", null);
        m.put("image_name", names.toString().split(",")[0]);
        m.put("rows", names.toString());
        return m;
    }

    /** A request's parameters in one map (URL query, form body, JSON body fields, multipart text parts) and its files. */
    public static final class Req {
        public final String method, path;
        /** Scheme and host the request came to, e.g. http://127.0.0.1:8080 (image URLs in replies start here). */
        public final String base;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart file parts: part name to bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The JSON body when there is one, else null. */
        public JsonObject json;

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (body.length == 0) return;
            if (type.contains("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
            } else if (type.contains("json")) {
                JsonElement e = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                if (e != null && e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : json.entrySet()) {
                        if (!f.getValue().isJsonNull()) params.put(f.getKey(),
                                f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
                    }
                }
            } else {
                form(new String(body, StandardCharsets.ISO_8859_1));
            }
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String dflt) {
            String v = params.get(name);
            return v == null ? dflt : v;
        }

        /** A parameter the endpoint can't do without: missing or empty answers {code -1, "缺少参数 name"}. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new IllegalArgumentException("缺少参数 " + name);
            return v;
        }

        public int getInt(String name, int dflt) {
            try {
                return Integer.parseInt(get(name, "").trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        public double getDouble(String name, double dflt) {
            try {
                return Double.parseDouble(get(name, "").trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** name=value&... ; values are percent-decoded as UTF-8, leniently (a stray % stays as it is). */
        private void form(String s) {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '+') {
                    b.write(' ');
                } else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                    b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                } else if (c < 256) {
                    b.write(c);
                } else {
                    byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                    b.write(u, 0, u.length);
                }
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }

        private static boolean isHex(char c) {
            return Character.digit(c, 16) >= 0;
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String data = part.substring(split + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), bytes);
                else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }
}

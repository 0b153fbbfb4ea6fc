// Stand-in for the app's own server (both hosts the app names): a small HTTP server on 127.0.0.1 that the
// JVM's proxy setting points the app's HTTP at. State lives in memory, seeded from stubs/server/data.json;
// replies use the envelope api/JsonParser.java reads ("code":"success" or an error code).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class Backend {
    /** A 1x1 grey PNG: the placeholder served for every image URL. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

    public final Map<String, List<JsonObject>> db = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by URL path; served back in place of the placeholder. */
    public final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private HttpServer server;
    public int port;

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.load(new File("stubs/server/data.json"));
            UserApi.register(b);
            HomeApi.register(b);
            LegouApi.register(b);
            OneCardApi.register(b);
            OrderApi.register(b);
            MyApi.register(b);
            MoneyApi.register(b);
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.server.createContext("/", b::handle);
            b.server.setExecutor(Executors.newCachedThreadPool());
            b.server.start();
            b.port = b.server.getAddress().getPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(b.port));
            System.setProperty("http.nonProxyHosts", "");
            return b;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    void load(File file) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            db.put(e.getKey(), rows);
        }
    }

    /** Registers a handler for a path under /app/, e.g. "appUserController/login.do". */
    public void on(String path, Function<Req, JsonObject> handler) {
        routes.put(path, handler);
    }

    public List<JsonObject> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) return row;
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    /** Next id for a table: one more than the largest value of the field. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : table(table)) if (row.has(field)) max = Math.max(max, row.get(field).getAsInt());
        return max + 1;
    }

    /** Keeps the uploaded file of a field and returns its URL on the stand-in, or null without one. */
    public String keep(Req r, String field) {
        if (!r.files.containsKey(field)) return null;
        String path = "/upload/" + (uploads.size() + 1) + "_" + r.files.get(field).get(0);
        uploads.put(path, r.fileData.get(field));
        return "http://203.0.113.10" + path;
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "success");
        return o;
    }

    public static JsonObject fail(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    public static JsonObject error(String message) {
        JsonObject o = fail("error");
        o.addProperty("message", message);
        return o;
    }

    /** Rows pageIndex (from 1) of pageSize, copied so replies don't share state. */
    public static JsonArray page(List<JsonObject> rows, Req r) {
        int size = r.intParam("pageSize", rows.size() == 0 ? 1 : rows.size());
        int index = r.intParam("pageIndex", 1);
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i >= 0 && i < rows.size() && i < index * size; i++) out.add(rows.get(i).deepCopy());
        return out;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            String type;
            if (path.matches("(?i).*\\.(png|jpg|jpeg|gif)$")) {
                out = uploads.containsKey(path) ? uploads.get(path) : PNG;
                type = "image/png";
            } else {
                Req r = new Req(ex);
                int at = path.indexOf("/app/");
                Function<Req, JsonObject> h = routes.get(at < 0 ? path : path.substring(at + 5));
                JsonObject reply;
                if (h == null) {
                    reply = error("no such endpoint: " + path);
                } else {
                    synchronized (this) {
                        reply = h.apply(r);
                    }
                }
                out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=UTF-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** A request's parameters from the query string and an urlencoded or multipart body. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> files = new HashMap<>();
        public final Map<String, byte[]> fileData = new HashMap<>();

        Req(HttpExchange ex) throws Exception {
            parseQuery(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/form-data")) {
                parseMultipart(buf.toByteArray(), ct.substring(ct.indexOf("boundary=") + 9));
            } else if (buf.size() > 0) {
                parseQuery(buf.toString("UTF-8"));
            }
        }

        private void parseQuery(String q) throws Exception {
            if (q == null) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (file.find()) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(file.group(1));
                    fileData.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public boolean has(String name) {
            return params.get(name) != null && !params.get(name).isEmpty();
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }
}

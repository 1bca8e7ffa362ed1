// Stand-in for the shop backend: a small in-memory HTTP server answering the app's API paths.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes on the request path alone (hosts differ in the app, "//" counts as "/"). Every answer is
 * the envelope {code, message, content}; code 200 is success, {@link #NOT_SIGNED_IN} asks to sign in.
 */
public class ShopServer {
    public static final int NOT_SIGNED_IN = 401;

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A business failure: answered with HTTP 200 and this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(500, message);
        }
    }

    /** Content sent with a code other than 200 (the code carries the meaning). */
    public static class Coded {
        final int code;
        final String message;
        final Object content;

        public Coded(int code, String message, Object content) {
            this.code = code;
            this.message = message;
            this.content = content;
        }
    }

    /** Images of the data file are served here, as plain tiles, under /img/. */
    static final String IMAGE_HOST = "https://img.shop.example/";
    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public ShopServer(Store store) {
        this.store = store;
        UserRoutes.register(this);
        GoodsRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        PromoRoutes.register(this);
        AreaRoutes.register(this);
        AccountRoutes.register(this);
        SaleRoutes.register(this);
        MemberRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static ShopServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ShopServer server = new ShopServer(Store.load());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server on " + server.url());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/img/")) {
                send(exchange, 200, image(path), "image/png");
                return;
            }
            if (path.startsWith("/uploads/")) {
                byte[] file = store.uploads.get(path);
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Route route = routes.get(path);
            for (Map.Entry<String, Route> prefix : routes.entrySet()) {
                if (route == null && prefix.getKey().endsWith("/") && path.startsWith(prefix.getKey())) route = prefix.getValue();
            }
            if (route == null) {
                send(exchange, 404, envelope(404, "接口不存在", null), "application/json");
                return;
            }
            Req req = new Req(exchange, store, path);
            byte[] answer;
            try {
                Object content;
                synchronized (store) {
                    content = route.handle(req);
                }
                answer = content instanceof Coded
                        ? envelope(((Coded) content).code, ((Coded) content).message, ((Coded) content).content)
                        : envelope(200, "操作成功", content);
            } catch (Fail fail) {
                answer = envelope(fail.code, fail.getMessage(), null);
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null) answer = new String(answer, StandardCharsets.UTF_8).replace(IMAGE_HOST, "http://" + host + "/img/").getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, answer, "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, envelope(500, "服务器错误", null), "application/json");
        } finally {
            exchange.close();
        }
    }

    private static byte[] image(String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(path.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] envelope(int code, String message, Object content) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("content", content);
        return JSON.toJSONString(map, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("application") ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One request: query, form, multipart and JSON values read through the same accessors. */
    public static class Req {
        public final String host;
        public final String token;
        /** The request path; a route ending in "/" also takes the paths under it. */
        public final String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<byte[]>> files = new LinkedHashMap<>();
        final Map<String, List<String>> fileNames = new HashMap<>();
        JSONObject json;
        private final Store store;

        Req(HttpExchange exchange, Store store, String path) throws IOException {
            this.store = store;
            this.path = path;
            host = exchange.getRequestHeaders().getFirst("Host");
            token = exchange.getRequestHeaders().getFirst("token");
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) return;
            if (type.contains("json")) {
                Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
                json = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
            } else if (type.contains("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String data = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
                    fileNames.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(file.group(1));
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }

        public Object get(String key) {
            if (json != null && json.containsKey(key)) return json.get(key);
            List<String> values = params.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String str(String key) {
            Object value = get(key);
            return value == null ? "" : value.toString().trim();
        }

        public int num(String key, int fallback) {
            return (int) dbl(key, fallback);
        }

        public double dbl(String key, double fallback) {
            try {
                String value = str(key);
                return value.isEmpty() ? fallback : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A list param: a JSON array, repeated form keys (also "key[]"), or one JSON array text. */
        public JSONArray list(String key) {
            if (json != null && json.get(key) instanceof JSONArray) return json.getJSONArray(key);
            List<String> values = params.containsKey(key) ? params.get(key) : params.get(key + "[]");
            JSONArray array = new JSONArray();
            if (values == null) return array;
            if (values.size() == 1 && values.get(0).startsWith("[")) return JSON.parseArray(values.get(0));
            for (String value : values) array.add(value.startsWith("{") ? JSON.parseObject(value) : value);
            return array;
        }

        /** The signed-in user, or the not-signed-in answer. */
        public JSONObject user() {
            JSONObject user = token == null ? null : store.tokens.get(token);
            if (user == null) throw new Fail(NOT_SIGNED_IN, "请先登录");
            return user;
        }

        /** The signed-in user or null, for pages that also show to guests. */
        public JSONObject userOrNull() {
            return token == null ? null : store.tokens.get(token);
        }

        /** Stores the uploaded files under key and answers their URLs on this server. */
        public List<String> saveFiles(String key) {
            List<String> urls = new ArrayList<>();
            List<byte[]> list = files.containsKey(key) ? files.get(key) : files.getOrDefault(key.replace("[]", ""), new ArrayList<>());
            List<String> names = fileNames.getOrDefault(files.containsKey(key) ? key : key.replace("[]", ""), new ArrayList<>());
            for (int i = 0; i < list.size(); i++) {
                String name = names.get(i);
                String path = "/uploads/" + (store.uploads.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
                store.uploads.put(path, list.get(i));
                urls.add("http://" + host + path);
            }
            return urls;
        }
    }

    /** The page of list with 1-based number (0 counts as 1) and size. */
    public static <T> List<T> page(List<T> list, int number, int size) {
        int from = Math.max(0, (Math.max(number, 1) - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    public static int lastPage(int total, int size) {
        return Math.max(1, (total + size - 1) / size);
    }

    public static JSONObject obj(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return object;
    }
}

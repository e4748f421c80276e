// Stands in for the app's backend: answers every route by its path, whatever the host.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    public interface Handler { Object handle(Req r); }

    /** A business error: answered as {code, msg} with HTTP 200. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    record Route(boolean list, Handler h) {}

    final Store store = new Store();
    /** The orders and check-ins, which the My tab and the team read too. */
    final EarningsRoutes earnings = new EarningsRoutes();
    final Map<String, Route> routes = new HashMap<>();
    final Gson gson = new Gson();
    HttpServer http;

    public static Server start(int port) throws IOException {
        Server s = new Server();
        AccountRoutes.add(s);
        TrialRoutes.add(s);
        GuideRoutes.add(s);
        SearchRoutes.add(s);
        TeamRoutes.add(s);
        EarningsRoutes.add(s);
        MyRoutes.add(s);
        GoodsRoutes.add(s);
        ServiceRoutes.add(s);
        MessageRoutes.add(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("server listening on 127.0.0.1:" + start(Integer.parseInt(args[0])).port());
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this phone, or null. */
    public String lastCode(String phone) { return store.code(phone); }

    /** The stored user with this phone, or null. */
    public JsonObject user(String phone) { return store.user("mobile", phone); }

    /** A route parsed in JSON mode: the result becomes the data object. */
    void json(String path, Handler h) { routes.put(path, new Route(false, h)); }

    /** A route parsed in LIST mode: an object result gives top-level keys, anything else becomes data. */
    void list(String path, Handler h) { routes.put(path, new Route(true, h)); }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (ex.getRequestMethod().equals("GET") && (name.matches("(?i).+\\.(png|jpe?g|gif|webp)") || store.files.containsKey(name))) {
            byte[] b = store.image(name);
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
            if (type != null) ex.getResponseHeaders().set("Content-Type", type);
            send(ex, b);
            return;
        }
        String[] seg = path.replaceAll("^/+|/+$", "").split("/+");
        Route route = null;
        for (int i = 0; i < seg.length && route == null; i++) route = routes.get(String.join("/", Arrays.copyOfRange(seg, i, seg.length)));
        JsonObject out = new JsonObject();
        try {
            if (route == null) throw new Fail(404, "接口不存在");
            JsonElement d = gson.toJsonTree(route.h.handle(new Req(this, ex)));
            out.addProperty("code", 200);
            out.addProperty("msg", "成功");
            if (route.list && d.isJsonObject()) d.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            else out.add("data", route.list || d.isJsonObject() ? d : new JsonObject());
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, "服务器繁忙，请稍后再试");
            if (f != e) e.printStackTrace();
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
            out.add("data", route != null && route.list ? JsonNull.INSTANCE : new JsonObject());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(ex, out.toString().getBytes(UTF_8));
    }

    static void send(HttpExchange ex, byte[] b) throws IOException {
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** One request: its form or query parameters, its uploaded files (stored) and its token. */
    public static class Req {
        final Server s;
        final Map<String, String> params = new HashMap<>();
        public final List<String> files = new ArrayList<>();
        public final String token, host;

        Req(Server s, HttpExchange ex) {
            this.s = s;
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t;
            host = ex.getRequestHeaders().getFirst("Host");
            form(ex.getRequestURI().getRawQuery());
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
                else form(new String(body, UTF_8));
            } catch (IOException e) {
                throw new Fail(400, "请求读取失败");
            }
        }

        /** A parameter, or "" when absent. */
        public String p(String key) { return params.getOrDefault(key, ""); }

        /** The user of the token header; code 401 without a valid one. */
        public JsonObject user() {
            JsonObject u = s.store.byToken(token);
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return u;
        }

        void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        void multipart(byte[] body, String boundary) {
            Pattern name = Pattern.compile("\\bname=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = part.substring(0, i), value = part.substring(i + 4, Math.max(i + 4, part.length() - 2));
                Matcher n = name.matcher(head), f = file.matcher(head);
                if (!n.find()) continue;
                if (f.find()) {
                    String stored = s.store.save(f.group(1), value.getBytes(ISO_8859_1));
                    files.add(stored);
                    params.put(n.group(1), stored);
                } else params.put(n.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }
}

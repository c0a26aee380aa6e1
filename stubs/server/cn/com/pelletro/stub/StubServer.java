// Stand-in back end for the PMSMaster app (not the real server): one port serves the paths of the
// app's four hosts, with state in memory seeded from seed.json. JDK HttpServer and fastjson only.
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One parsed request: query, form and multipart text fields merged into {@link #params}. */
    public static class Req {
        public String method;
        public String path;
        public String base;
        public Headers headers;
        public final Map<String, String> params = new HashMap<>();
        public String fileName;
        public byte[] fileBytes;

        /** A parameter, trimmed; "" when absent. */
        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** A non-JSON answer: file bytes, or a JSON body with another status or extra headers. */
    public static class Reply {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    public final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    /** Seeds the state from seed.json (see {@link State#load()}). */
    public StubServer() {
        this(State.load());
    }

    public StubServer(State state) {
        this.state = state;
        new AccountHandler(state).register(routes);
        new ContentHandler(state).register(routes);
        new MonitorHandler(state).register(routes);
        OaHandler oa = new OaHandler(state);
        oa.register(routes);
        oa.seed();
        new FileHandler(state).register(routes);
    }

    /** Starts listening on all interfaces; 0 picks a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL of the running server, e.g. http://127.0.0.1:8080/ (the value for pms.server). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last one-time code made for this phone (login or binding), or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            for (int i = state.codes.size() - 1; i >= 0; i--) {
                JSONObject c = state.codes.get(i);
                if (phone.equals(c.getString("phone"))) {
                    return c.getString("code");
                }
            }
            return null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = parse(ex);
            String path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
            Route route = routes.get(r.method + " " + path);
            if (route == null) {
                route = routes.get("* " + path);
            }
            if (route == null && path.startsWith("/files/")) {
                route = routes.get("GET /files/");
            }
            if (route == null && path.startsWith("/qiniu/")) {
                route = routes.get("GET /qiniu/");
            }
            Object out;
            if (route == null) {
                out = new Reply(404, "application/json;charset=UTF-8",
                        JSON.toJSONBytes(State.error("未知接口 " + r.method + " " + r.path)));
            } else {
                synchronized (state) {
                    out = route.handle(r);
                }
            }
            reply = out instanceof Reply ? (Reply) out
                    : new Reply(200, "application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(200, "application/json;charset=UTF-8",
                    JSON.toJSONBytes(State.error("服务器错误: " + e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.headers = ex.getRequestHeaders();
        String host = r.headers.getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (body.length > 0) {
            // A raw upload body; its name comes from the query or a header.
            r.fileBytes = body;
            r.fileName = r.params.containsKey("fileName") ? r.params.get("fileName") : r.headers.getFirst("fileName");
        }
        if (!r.params.containsKey("token") && r.headers.getFirst("token") != null) {
            r.params.put("token", r.headers.getFirst("token"));
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts go into the params; the first part with a filename is the uploaded file. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4;
                int to = Math.max(from, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename != null) {
                    if (r.fileBytes == null) {
                        r.fileName = filename;
                        r.fileBytes = Arrays.copyOfRange(body, from, to);
                    }
                } else if (name != null) {
                    r.params.put(name, new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts on the port given as the first argument, or 8080, and prints the URL. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub] stand-in server at http://127.0.0.1:" + port + "/");
    }
}

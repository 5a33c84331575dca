/*
 * Stands in for the course server the app talks to, for tests and local runs.
 * JDK only. Binds 127.0.0.1 at the port of the app's server_url setting (8080 if unknown).
 * API: JSON POST /<path>, reply {"status": bool, "message": "...", "data": {...}}.
 * Files: GET /files/<name> serves stubs/server/data/files/<name>.
 * Run: java stubs/server/Server.java   (from the project folder)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {
    static final Path DATA = Path.of("stubs/server/data");
    static final Path STRINGS = Path.of("src/main/res/values/strings.xml");

    /** mobile -> last OTP code made for it. */
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    final HttpServer http;
    final String base;
    /** mobile -> user map (mobile, fullName, avatar, optional staticPass). */
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** token -> mobile. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** slug -> course map. */
    final Map<String, Object> courses = new ConcurrentHashMap<>();

    Server(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        for (Object o : (List<?>) Json.parse(read("users.json"))) {
            Map<String, Object> u = map(o);
            users.put((String) u.get("mobile"), u);
        }
        for (Object o : (List<?>) Json.parse(read("courses.json").replace("{base}", base))) {
            courses.put((String) map(o).get("slug"), o);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static Server start() throws IOException {
        CODES.clear();
        Server s = new Server(port());
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public static String lastCode(String mobile) {
        return CODES.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        Server s = start();
        System.out.println("Course server stand-in at " + s.base);
    }

    static int port() {
        try {
            Matcher m = Pattern.compile("name=\"server_url\">([^<]*)<").matcher(Files.readString(STRINGS));
            if (m.find()) {
                int p = URI.create(m.group(1).trim()).getPort();
                if (p > 0) return p;
            }
        } catch (IOException | IllegalArgumentException e) {
            // no setting: use the default
        }
        return 8080;
    }

    static String read(String name) throws IOException {
        return Files.readString(DATA.resolve(name), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Map<String, Object> data) {
        return obj("status", true, "message", "", "data", data);
    }

    static Map<String, Object> fail(String message) {
        return obj("status", false, "message", message, "data", obj());
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                sendFile(ex, path.substring(7));
                return;
            }
            Map<String, Object> reply;
            if (!"POST".equals(ex.getRequestMethod())) {
                reply = fail("Use POST");
            } else {
                Map<String, Object> req;
                try {
                    req = map(Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                } catch (RuntimeException e) {
                    req = null;
                }
                String name = path.substring(path.lastIndexOf('/') + 1);
                reply = req == null ? fail("Bad JSON") : api(name, req, ex.getRequestHeaders().getFirst("Authorization"));
            }
            int status = reply == null ? 404 : 200;
            byte[] body = Json.write(reply == null ? fail("Unknown request") : reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        }
    }

    void sendFile(HttpExchange ex, String name) throws IOException {
        Path f = DATA.resolve("files").resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(f);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    Map<String, Object> api(String name, Map<String, Object> req, String auth) {
        String mobile = str(req.get("mobile"));
        String code = str(req.get("code"));
        Map<String, Object> user = users.get(mobile);
        switch (name) {
            case "send-otp":
                if (!mobile.matches("09\\d{9}")) return fail("Mobile number must be 11 digits starting with 09");
                if (user != null && !str(user.get("staticPass")).isEmpty()) {
                    return ok(obj("newUser", false, "isStaticPass", true));
                }
                String made = String.valueOf(1000 + RANDOM.nextInt(9000));
                CODES.put(mobile, made);
                System.out.println("SMS to " + mobile + ": Code: " + made);
                return ok(obj("newUser", user == null, "isStaticPass", false));
            case "login-user":
                if (user == null) return fail("No account for this number");
                if (code.isEmpty() || !(code.equals(CODES.get(mobile)) || code.equals(user.get("staticPass")))) {
                    return fail("Wrong code");
                }
                return ok(obj("accessToken", token(mobile), "fullName", user.get("fullName"),
                        "avatar", avatar(user), "mobile", mobile));
            case "register-user":
                if (user != null) return fail("This number already has an account");
                if (code.isEmpty() || !code.equals(CODES.get(mobile))) return fail("Wrong code");
                String fullName = (str(req.get("name")) + " " + str(req.get("family"))).trim();
                if (fullName.isEmpty()) return fail("Name is required");
                users.put(mobile, obj("mobile", mobile, "fullName", fullName, "avatar", ""));
                return ok(obj("accessToken", token(mobile), "fullName", fullName));
            case "my-course-details":
                String t = auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "").trim();
                if (!tokens.containsKey(t)) {
                    Map<String, Object> r = fail("TOKEN_ERROR");
                    r.put("TOKEN_ERROR", true); // the app checks for this key
                    return r;
                }
                Object course = courses.get(str(req.get("slug")));
                return course == null ? fail("Course not found") : ok(map(course));
            default:
                return null;
        }
    }

    String token(String mobile) {
        String t = String.format("%032x", new java.math.BigInteger(128, RANDOM));
        tokens.put(t, mobile);
        return t;
    }

    String avatar(Map<String, Object> user) {
        String a = str(user.get("avatar"));
        return a.isEmpty() || a.startsWith("http") ? a : base + "files/" + a;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o).trim();
    }

    /** A tiny JSON reader and writer: objects, arrays, strings, numbers, booleans, null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.space();
            if (p.i != text.length()) throw p.error();
            return v;
        }

        RuntimeException error() {
            return new IllegalArgumentException("Bad JSON at " + i);
        }

        void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        boolean eat(char c) {
            space();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!eat(c)) throw error();
        }

        Object value() {
            space();
            if (i >= s.length()) throw error();
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                if (eat('}')) return m;
                do {
                    space();
                    String k = string();
                    expect(':');
                    m.put(k, value());
                } while (eat(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                if (eat(']')) return l;
                do l.add(value()); while (eat(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[] {"true", "false", "null"}) {
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            try {
                return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        String string() {
            if (i >= s.length() || s.charAt(i) != '"') throw error();
            i++;
            StringBuilder b = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                if (i >= s.length()) break;
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw error();
                        try {
                            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        } catch (NumberFormatException x) {
                            throw error();
                        }
                        i += 4;
                        break;
                    default: b.append(e); // \" \\ \/
                }
            }
            throw error();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        static void write(StringBuilder b, Object v) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(b, o);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c == '\n') b.append("\\n");
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v); // numbers, booleans, null
            }
        }
    }
}

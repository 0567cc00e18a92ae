package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the content server at http://api.example (JDK only). Serves, from a JSON data file
 * ({"resources":[{id, name, desc, url, tagNameList, score_total, score_count,
 * extraData:{releaseDate}}...], "tags":{"tag":[resource ids in order]...}}):
 * <ul>
 * <li>GET /api/tag/getTagResourceList/{tag}?page=&pageSize= : one page (from 1) of the tag's
 * resources, {"code":0,"msg":"success","data":[resource...]}</li>
 * <li>GET /api/tag/getTagResourceSetsList/{tag}?keyword=&page=&pageSize= : one page of the tag's
 * resources whose name holds the keyword (any case), {"code":0,...,"data":{"articleList":[...]}}</li>
 * <li>GET /feedback : a feedback form; with ?text= it prints the text and thanks the sender</li>
 * <li>GET /movie/{id} : a page about one resource</li>
 * </ul>
 * An unknown tag answers {"code":1,"msg":"unknown tag ..."}. A url starting with "/" is answered
 * as an address on this server.
 * <p>
 * Run: java stubs/server/contentserver/ContentServer.java [port, default 8089] [data file, default
 * stubs/data/content.json]; in a test: ContentServer.start(0, "stubs/data/content.json").
 */
public class ContentServer {

    private final Map<Object, Map<String, Object>> byId = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tags = new HashMap<>();

    @SuppressWarnings("unchecked")
    private ContentServer(String dataFile) throws IOException {
        Map<String, Object> data = (Map<String, Object>) new Json(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).value();
        for (Object o : (List<Object>) data.get("resources")) {
            Map<String, Object> res = (Map<String, Object>) o;
            byId.put(res.get("id"), res);
        }
        for (Map.Entry<String, Object> tag : ((Map<String, Object>) data.get("tags")).entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object id : (List<Object>) tag.getValue()) {
                list.add(byId.get(id));
            }
            tags.put(tag.getKey(), list);
        }
    }

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port 0 for a free port; server.getAddress().getPort() tells which
     */
    public static HttpServer start(int port, String dataFile) throws IOException {
        ContentServer content = new ContentServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", content::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                args.length > 1 ? args[1] : "stubs/data/content.json");
        System.out.println("Content server on http://127.0.0.1:" + server.getAddress().getPort()
                + " (run the app with -Dcontent.server=http://127.0.0.1:" + server.getAddress().getPort() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/api/tag/getTagResourceList/")) {
                List<Map<String, Object>> list = tags.get(path.substring(path.lastIndexOf('/') + 1));
                answerList(ex, query, base, list, null, false);
            } else if (path.startsWith("/api/tag/getTagResourceSetsList/")) {
                List<Map<String, Object>> list = tags.get(path.substring(path.lastIndexOf('/') + 1));
                answerList(ex, query, base, list, query.getOrDefault("keyword", ""), true);
            } else if (path.equals("/feedback")) {
                String text = query.get("text");
                if (text != null) {
                    System.out.println("Feedback: " + text);
                }
                send(ex, HttpURLConnection.HTTP_OK, "text/html", page("Feedback", text != null ? "<p>Thank you for your feedback.</p>"
                        : "<form action=\"/feedback\"><p>Tell us what you think of the app:</p>"
                        + "<textarea name=\"text\" rows=\"6\" style=\"width:100%\"></textarea>"
                        + "<p><button type=\"submit\">Send</button></p></form>"));
            } else if (path.startsWith("/movie/") && byId.containsKey(idOf(path, "/movie/"))) {
                Map<String, Object> res = byId.get(idOf(path, "/movie/"));
                send(ex, HttpURLConnection.HTTP_OK, "text/html", page(String.valueOf(res.get("name")), "<p>" + escape(String.valueOf(res.get("desc")))
                        + "</p><p>" + escape(String.join(" / ", asStrings(res.get("tagNameList")))) + "</p>"));
            } else {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerList(HttpExchange ex, Map<String, String> query, String base, List<Map<String, Object>> list,
                            String keyword, boolean asSet) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (list == null) {
            answer.put("code", 1);
            answer.put("msg", "unknown tag " + ex.getRequestURI().getPath());
        } else {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> res : list) {
                if (keyword == null || String.valueOf(res.get("name")).toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT))) {
                    found.add(withBase(res, base));
                }
            }
            int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
            int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "20")));
            int from = Math.min(found.size(), (page - 1) * pageSize);
            List<Object> pageList = new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize)));
            answer.put("code", 0);
            answer.put("msg", "success");
            if (asSet) {
                Map<String, Object> set = new LinkedHashMap<>();
                set.put("articleList", pageList);
                answer.put("data", set);
            } else {
                answer.put("data", pageList);
            }
        }
        send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> withBase(Map<String, Object> res, String base) {
        Map<String, Object> copy = new LinkedHashMap<>(res);
        Object url = copy.get("url");
        if (url instanceof String && ((String) url).startsWith("/")) {
            copy.put("url", base + url);
        }
        return copy;
    }

    private static Object idOf(String path, String prefix) {
        String id = path.substring(prefix.length());
        return id.matches("\\d{1,9}") ? Long.valueOf(id) : id;
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + escape(title) + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:12px\"><h2>" + escape(title) + "</h2>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static List<String> asStrings(Object list) {
        List<String> strings = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                strings.add(String.valueOf(o));
            }
        }
        return strings;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A small JSON reader (objects as LinkedHashMap, arrays as ArrayList, whole numbers as Long)
     * and writer.
     */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                } while (s.charAt(i++) == ',');
                check(s.charAt(i - 1) == '}');
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                check(s.charAt(i - 1) == ']');
                return list;
            } else if (c == '"') {
                return string();
            } else if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            check(!number.isEmpty());
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private void expect(char c) {
            check(s.charAt(i++) == c);
        }

        private void check(boolean ok) {
            if (!ok) {
                throw new IllegalArgumentException("bad JSON near character " + i);
            }
        }

        static String write(Object o) {
            if (o == null) {
                return "null";
            } else if (o instanceof Map) {
                StringBuilder sb = new StringBuilder("{");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    sb.append(sb.length() > 1 ? "," : "").append(write(String.valueOf(e.getKey()))).append(':').append(write(e.getValue()));
                }
                return sb.append('}').toString();
            } else if (o instanceof List) {
                StringBuilder sb = new StringBuilder("[");
                for (Object item : (List<?>) o) {
                    sb.append(sb.length() > 1 ? "," : "").append(write(item));
                }
                return sb.append(']').toString();
            } else if (o instanceof String) {
                StringBuilder sb = new StringBuilder("\"");
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                return sb.append('"').toString();
            }
            return String.valueOf(o);
        }
    }
}

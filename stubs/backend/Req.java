/*
 * One request to the back-end stand-in, with helpers for what handlers read: path parameters,
 * query, form fields, a JSON body (Gson), multipart fields, headers and the caller's token.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one HttpExchange. The constructor reads the method, the normalized path, the lower-cased
 * headers, the whole body and the parsed query at once. Form, multipart and JSON bodies are parsed
 * only on first use and then kept in fields. param looks a name up in path parameters, then the
 * query, the form and top-level JSON fields; token falls back on param last.
 */
public final class Req {

    static final Gson GSON = new Gson();

    private final String method;
    private final String path;
    private final String rawQuery;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    private final byte[] body;
    private final Map<String, List<String>> query;
    private Map<String, List<String>> form;
    private Map<String, String> files;
    private JsonElement json;
    private boolean jsonParsed;
    private Map<String, String> pathParams = Collections.emptyMap();

    Req(HttpExchange exchange) throws IOException {
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = Router.normalize(exchange.getRequestURI().getRawPath());
        this.rawQuery = exchange.getRequestURI().getRawQuery();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            // Header names are stored lower-cased, and header() lower-cases its argument, so
            // lookups ignore case.
            headers.put(e.getKey().toLowerCase(), e.getValue());
        }
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        this.query = parseUrlEncoded(rawQuery);
    }

    void pathParams(Map<String, String> params) {
        this.pathParams = params;
    }

    public String method() {
        return method;
    }

    /** Path without leading slash, as in the Retrofit annotations, e.g. "country/list". */
    public String path() {
        return path;
    }

    public String rawQuery() {
        return rawQuery;
    }

    /** This server's own base URL as the caller reached it, e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    /** A "{name}" segment of the route. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> v = query.get(name);
        return v == null ? Collections.emptyList() : v;
    }

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase());
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A field of an x-www-form-urlencoded or multipart body. */
    public String form(String name) {
        List<String> v = form().get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public Map<String, List<String>> form() {
        if (form == null) {
            String type = contentType();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form = parseUrlEncoded(bodyText());
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type);
            } else {
                form = Collections.emptyMap();
            }
        }
        return form;
    }

    /** Name -> file name of the file parts of a multipart body. */
    public Map<String, String> files() {
        form();
        return files == null ? Collections.<String, String>emptyMap() : files;
    }

    /** The body parsed as JSON, or null when it is not JSON. */
    public JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            String text = bodyText().trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
        return json;
    }

    /** The JSON body as an object, or an empty object. */
    public JsonObject jsonObject() {
        JsonElement e = json();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body mapped onto a class with Gson. */
    public <T> T body(Class<T> type) {
        JsonElement e = json();
        return e == null ? null : GSON.fromJson(e, type);
    }

    /** A value by name from the path, then query, then form, then top-level JSON field. */
    public String param(String name) {
        String v = pathParams.get(name);
        if (v == null) {
            v = query(name);
        }
        if (v == null) {
            v = form(name);
        }
        if (v == null) {
            JsonElement e = jsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return v;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The caller's login token, looked for in the usual places: a "token" header, an
     * "Authorization: Bearer" header, a "token" cookie, or a "token" parameter.
     */
    public String token() {
        String t = header("token");
        if (t == null) {
            String auth = header("Authorization");
            if (auth != null) {
                // An Authorization value without the "Bearer " prefix is taken whole. When several
                // "token" cookies are sent, the last one wins.
                t = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
            }
        }
        if (t == null) {
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("token=")) {
                        t = p.substring(6);
                    }
                }
            }
        }
        if (t == null) {
            t = param("token");
        }
        return t == null || t.isEmpty() ? null : t;
    }

    private String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t.toLowerCase();
    }

    static Map<String, List<String>> parseUrlEncoded(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    /** Reads the text fields and the file names of a multipart body (file bytes are not kept). */
    private void parseMultipart(String type) {
        form = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        // The boundary is the text after "boundary=", with quotes removed and cut at the next ";".
        // Each part is then split from its headers at the first blank line.
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so splitting cannot break multibyte text. Text
        // fields are turned back into the same bytes and decoded as UTF-8.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(name, fileName);
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                form.computeIfAbsent(name, x -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String attribute(String head, String key) {
        // The value must be quoted and preceded by ";" or a space, so a search for "name" does not
        // match inside "filename".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}

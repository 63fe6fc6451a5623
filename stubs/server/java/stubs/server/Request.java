// Stand-in for the app's backend: one request, its parameters (query, form, multipart, JSON body) and its user.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one HttpExchange: the constructor reads the query into params, then the whole body, and by
 * Content-Type splits a multipart body at its boundary into parts, adds form fields to params (a
 * form key replaces the same query key), or parses text starting with { or [ as JSON. param looks
 * in params, then non-file parts, then the JSON object's top-level fields. longParam and intParam
 * parse through Double, so "3.7" gives 3, and a missing, empty or unparsable value gives the
 * default. The token header finds the user through Store, and requireUser throws Reply.Failure
 * 10006 without one.
 */
public class Request {
    /** One part of a multipart body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange ex;
    public final Store store;
    public final String path;
    private final Map<String, String> vars;
    private final Map<String, String> params = new HashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private JsonElement json;
    private boolean streamed;

    Request(HttpExchange ex, Store store, String path, Map<String, String> vars) throws IOException {
        this.ex = ex;
        this.store = store;
        this.path = path;
        this.vars = vars;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            json = JsonParser.parseString(text);
        }
    }

    /** A {name} segment of the route's path. */
    public String var(String name) {
        return vars.get(name);
    }

    /** A parameter from the query, a form or multipart field, or a top-level field of a JSON body. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        for (Part p : parts) {
            if (p.filename == null && p.name.equals(name)) {
                return p.text();
            }
        }
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    public long longParam(String name, long def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as an array (empty when there is none). */
    public JsonArray jsonArray() {
        return json != null && json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
    }

    /** File parts of a multipart body. */
    public List<Part> files() {
        List<Part> files = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) {
                files.add(p);
            }
        }
        return files;
    }

    public String token() {
        return ex.getRequestHeaders().getFirst("token");
    }

    /** A request header, or null. */
    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The user the token header names, or null. */
    public User user() {
        return store.userByToken(token());
    }

    /** The user the token header names; answers "登录状态失效" (code 10006) when there is none. */
    public User requireUser() {
        User user = user();
        if (user == null) {
            throw new Reply.Failure(10006, "登录状态失效");
        }
        return user;
    }

    /** Starts a streamed 200 reply; the route writes to the stream and closes it. */
    public OutputStream stream(String contentType) throws IOException {
        streamed = true;
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        return ex.getResponseBody();
    }

    boolean streamed() {
        return streamed;
    }

    private void parseForm(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            String filename = head.contains("filename=") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            int end = next - 2; // the CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            parts.add(new Part(name, filename, content));
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

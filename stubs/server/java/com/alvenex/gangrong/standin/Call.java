// Stand-in for the app's back end, which can't be had: one request as the paths see it. The
// parameters are read the way network/ParamsUtil sends them: a JSON object in
// the POST body, or query-string parameters for GET (a form body is read too).
package com.alvenex.gangrong.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    public final String method;
    /** Path without the query string, e.g. /gr/api/m1/user/login. */
    public final String path;
    public final String body;
    /** The body's bytes as sent (a multipart upload). */
    public final byte[] bytes;
    public final Data data;

    private final HttpExchange exchange;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JsonObject json;

    Call(HttpExchange exchange, Data data) throws IOException {
        this.exchange = exchange;
        this.data = data;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = decodePairs(exchange.getRequestURI().getRawQuery());
        this.bytes = readAll(exchange.getRequestBody());
        this.body = new String(bytes, StandardCharsets.UTF_8);
        JsonObject parsed = null;
        Map<String, String> formPairs = new LinkedHashMap<>();
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            JsonElement element = JsonParser.parseString(trimmed);
            if (element.isJsonObject()) {
                parsed = element.getAsJsonObject();
            }
        } else if (!trimmed.isEmpty()) {
            formPairs = decodePairs(trimmed);
        }
        this.json = parsed != null ? parsed : new JsonObject();
        this.form = formPairs;
    }

    /** A request header, or null. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The Host header as sent (127.0.0.1:18080 or localhost:18080). */
    public String host() {
        return header("Host");
    }

    /**
     * An address on this server as this request reached it: "http://<Host>" + path for a path
     * that starts with "/" (how the data file names its files); anything else (a full URL, an
     * empty value, null) as it is.
     */
    public String url(String path) {
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return "http://" + host() + path;
    }

    /**
     * A parameter by name: query string first, then the JSON body, then a form body. JSON
     * numbers come back as their text; a missing key or JSON null gives null.
     */
    public String param(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        JsonElement value = json.get(name);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return form.get(name);
    }

    /** A parameter that must be there and not blank; otherwise a 400 refusal with message. */
    public String required(String name, String message) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(AccountPaths.BAD_INPUT, message);
        }
        return value.trim();
    }

    /** An int parameter, or fallback when missing or not a number. */
    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON body (empty object when the body was not JSON). */
    public JsonObject json() {
        return json;
    }

    /** The token: the Authorization header, or else a "token" parameter (as ParamsUtil sends it). */
    public String token() {
        String token = header("Authorization");
        if (token == null || token.trim().isEmpty()) {
            token = param("token");
        }
        return token == null ? null : token.trim();
    }

    /** The logged-in user of this request; a 401 refusal when the token is missing or unknown. */
    public JsonObject user() {
        JsonObject user = data.userByToken(token());
        if (user == null) {
            throw new Refusal(Envelope.UNAUTHORIZED, "登录已过期,请重新登录");
        }
        return user;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> decodePairs(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(decode(name), decode(value));
        }
        return pairs;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}

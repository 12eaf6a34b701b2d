package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of the app: its form fields (form-urlencoded or multipart, in the order sent), its
 * uploaded files and the user its "token" field names.
 */
public class Req {

    /** A file part of a multipart request. */
    public static class Upload {
        public final String field;
        public final String filename;
        public final byte[] bytes;

        Upload(String field, String filename, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    private final StubServer server;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private final List<Upload> files = new ArrayList<>();

    Req(StubServer server, String method, String path, String contentType, byte[] body) throws UnsupportedEncodingException {
        this.server = server;
        this.method = method;
        this.path = path;
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType, body);
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private void add(String name, String value) {
        fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.add(new Upload(name, filename, content));
                } else {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The first value sent under the name, or null. */
    public String param(String name) {
        List<String> values = fields.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The value, or a "100" reply naming the field when it is missing or empty. */
    public String need(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail("缺少参数 " + name);
        }
        return value;
    }

    public int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Every value sent under the name, in order. */
    public List<String> params(String name) {
        List<String> values = fields.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    /** Every field, first value of each, in the order sent. */
    public Map<String, String> all() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            map.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
        }
        return map;
    }

    public List<Upload> files() {
        return files;
    }

    /** The user the token names; a missing or unknown token answers code "100" (login needed). */
    public JSONObject user() {
        String token = param("token");
        if (token == null || token.isEmpty()) {
            throw new StubServer.Fail("请登录");
        }
        JSONObject user = server.store.userByToken(token);
        if (user == null) {
            throw new StubServer.Fail("长时间未操作，请重新登录");
        }
        return user;
    }

    /** The user the token names, or null: for what a guest may see too. */
    public JSONObject userOrNull() {
        String token = param("token");
        return token == null || token.isEmpty() ? null : server.store.userByToken(token);
    }
}

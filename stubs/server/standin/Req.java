/* Stand-in backend: one request's form fields and uploaded files (urlencoded or multipart). */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded parts: field name to the part's bytes. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    /** A field's value, or "" when it was not sent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    static Req parse(String query, String contentType, byte[] body) {
        Req r = new Req();
        r.params.putAll(BackendServer.form(query));
        if (contentType != null && contentType.startsWith("multipart/")) {
            r.multipart(contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        } else {
            r.params.putAll(BackendServer.form(new String(body, StandardCharsets.UTF_8)));
        }
        return r;
    }

    private void multipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps one char per byte, so indexes match the body's bytes.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(start, headEnd);
            String name = head.replaceAll("(?s).*[;\\s]name=\"([^\"]*)\".*", "$1");
            byte[] data = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, data);
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }
}

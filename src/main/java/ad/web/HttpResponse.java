/*
 * Plain holder for an HTTP result: status code, message, raw body bytes and headers, all public
 * and mutable. toString prints the body as a byte list and a fixed null inputStream entry.
 */
package ad.web;

import java.util.Arrays;
import java.util.Map;

public class HttpResponse {
    public int code;
    public String message;
    public byte[] body;
    public Map<String, String> headers;

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", response=" + Arrays.toString(body) +
                ", inputStream=" + null +
                ", headers=" + headers +
                '}';
    }
}

/*
 * Builds and sends the SDK's HTTP requests. fetchOriginHeader makes a GET to the lookup address
 * and returns the Origin header. sendInit and sendEvent start from buildDeviceInfo, add any event
 * fields, turn the JSON into bytes with encode, and pass it to post with the shared headers. post
 * writes the body and gathers code, message, headers and body into an HttpResponse. The server
 * host, app key and application all come from the Sdk singleton at call time, so the Sdk must be
 * set up before any request is made.
 */
package ad.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's calls to the ad server: the host lookup, init, events and plain posts, and the device
 * fields every request carries. The lookup address is Sdk.urls[0]; the system property
 * sylelin.lookup.url points it elsewhere.
 */
public class RequestUtil {
    public static final String SDK_VERSION = "1.0.0";

    /** Asks the lookup address for the ad server's address, answered in the Origin header. */
    public static String fetchOriginHeader() throws IOException {
        // When the system property sylelin.lookup.url is set, it replaces the default address,
        // which is the first entry of Sdk.urls.
        HttpURLConnection connection = Downloader.openConnection(System.getProperty("sylelin.lookup.url", Sdk.urls[0]));
        try {
            connection.setRequestMethod("GET");
            // Only a 200 answer gives a value, and even then it is null when the Origin header is
            // absent; any other status, such as a 302, gives null.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK ? connection.getHeaderField("Origin") : null;
        } finally {
            // Runs even when getResponseCode throws, so the connection is released on every path.
            FileText.disconnectQuietly(connection);
        }
    }

    public static HttpResponse sendInit() throws Exception {
        // The init body carries only the device fields.
        return post(Sdk.getInstance().serverHost + "/sdk/init", headers(), encode(buildDeviceInfo()));
    }

    public static HttpResponse sendEvent(String evName, String evDes, String plmtId, int campId, int tmplId,
                                         int plmtIconId, int prId, int endCardId, String extendData) throws Exception {
        // The event fields go onto the device-info object. plmtIconId is sent under the key crvId.
        // With Android's JSONObject, putting a null string removes that key, so a null evDes or
        // extendData leaves the field out.
        JSONObject event = buildDeviceInfo()
                .put("evName", evName)
                .put("evDes", evDes)
                .put("plmtId", plmtId)
                .put("campId", campId)
                .put("tmplId", tmplId)
                .put("crvId", plmtIconId)
                .put("prId", prId)
                .put("endCardId", endCardId)
                .put("extendData", extendData);
        return post(Sdk.getInstance().serverHost + "/sdk/event", headers(), encode(event));
    }

    /** The body as the server reads it: gzip, then AES-GCM with the app key (both plain in test mode). */
    public static byte[] encode(JSONObject body) throws Exception {
        // Compresses first and then encrypts the compressed bytes, so the reader must decrypt
        // before it unzips. The text is turned into bytes with Sdk.charset.
        return CryptoUtils.encrypt(GzipUtil.compress(body.toString().getBytes(Sdk.charset)));
    }

    public static Map<String, String> headers() {
        // A new map on each call, so a caller can add headers without affecting other requests;
        // the app key is read afresh each time.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("APP-KEY", Sdk.getInstance().getAppKey());
        return headers;
    }

    public static HttpResponse post(String url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection connection = Downloader.openConnection(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Sets Content-Length to the exact body size and streams without buffering. It has to
            // be called before getOutputStream opens the connection.
            connection.setFixedLengthStreamingMode(body.length);
            // The output stream is closed before the response is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            HttpResponse response = new HttpResponse();
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            response.headers = CryptoUtils.flattenHeaders(connection.getHeaderFields());
            // Statuses of 400 and above keep their body in the error stream; a 404, for example,
            // is read from getErrorStream, which can be null.
            InputStream in = response.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // With no stream, the body stays an empty array rather than null.
            if (in != null) {
                FileText.copyStream(in, bytes);
                FileText.closeQuietly(in, null);
            }
            response.body = bytes.toByteArray();
            return response;
        } finally {
            FileText.disconnectQuietly(connection);
        }
    }

    public static JSONObject buildDeviceInfo() throws JSONException {
        Context context = Sdk.getInstance().getApplication();
        // Needs the Sdk's application, because getPackageName and the country lookup are called on
        // it. The advertising id falls back to "" when none is stored. A null or empty operator is
        // sent as "". The root, emulator and vpn flags are sent as 1 or 0.
        return new JSONObject()
                .put("appKey", Sdk.getInstance().getAppKey())
                .put("sdkVersion", SDK_VERSION)
                .put("gaid", SdkPrefs.prefs().getString("advertisingId", ""))
                .put("firstOpen", PrefsReader.getLongPref("first_open"))
                .put("pkg", context.getPackageName())
                .put("osv", Build.VERSION.RELEASE)
                .put("api", Build.VERSION.SDK_INT)
                .put("brand", Build.BRAND)
                .put("model", Build.MODEL)
                .put("lang", Locale.getDefault().getLanguage())
                .put("operator", TextUtils.isEmpty(DeviceInfo.getNetworkOperator()) ? "" : DeviceInfo.getNetworkOperator())
                .put("country", DeviceInfo.getCountryCode(context))
                .put("root", DeviceInfo.isRooted() ? 1 : 0)
                .put("emulator", EmulatorDetector.isEmulator() ? 1 : 0)
                .put("vpn", VpnDetector.isVpnActive(context) ? 1 : 0);
    }
}

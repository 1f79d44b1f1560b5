package interceptor;

import java.io.IOException;

import app.device.DebugLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Second in the chain: logs each request line with the code it got back.
 */
public class InnerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logged after proceed so the line carries the response code; a call that throws is not
        // logged.
        Response response = chain.proceed(request);
        DebugLog.d(request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}

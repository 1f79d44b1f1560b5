package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * First in the chain: every backend request asks for JSON, the only body the app reads.
 */
public class OuterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any Accept the caller set rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}

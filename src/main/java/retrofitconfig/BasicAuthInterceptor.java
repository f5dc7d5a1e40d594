package retrofitconfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the Accept header it is given to every request; the Authorization header is the caller's.
 */
public class BasicAuthInterceptor implements Interceptor {
    private final String accept;

    public BasicAuthInterceptor(String accept) {
        this.accept = accept;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", accept).build());
    }
}

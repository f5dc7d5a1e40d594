/*
 * Builds one Retrofit instance for the app: an OkHttp client with one-hour read and connect
 * timeouts, a BasicAuthInterceptor and a Stetho network interceptor, and Gson for converting
 * request and response bodies.
 */
package retrofitconfig;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Stays null until the first getClient call, which assigns it; later calls return this same
     * instance.
     */
    public static Retrofit retrofit;

    // The client is built once; later calls reuse it regardless of the base URL passed in.
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                    .readTimeout(1, TimeUnit.HOURS)
                    .connectTimeout(1, TimeUnit.HOURS)
                    .addInterceptor(new BasicAuthInterceptor("application/json"))
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}

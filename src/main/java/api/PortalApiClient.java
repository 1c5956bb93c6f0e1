/*
 * Builds the API interface over Retrofit for the portal host, with 60-second read and connect
 * timeouts, the backend override interceptor, and Gson as the only converter.
 */
package api;

import okhttp3.OkHttpClient;

import com.dornedex.daktarbhai.api.URLConstant;

import java.util.concurrent.TimeUnit;

import network.ApiCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class PortalApiClient implements URLConstant {
    public static DaktarBhaiApi createApi() {
        return createRetrofit().create(DaktarBhaiApi.class);
    }

    /**
     * Runs once per createApi call, so every returned API object has its own OkHttpClient and
     * connection pool.
     */
    private static Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new BackendOverrideInterceptor())
                .connectTimeout(60L, TimeUnit.SECONDS).build();
        return new Retrofit.Builder()
                .baseUrl("https://portal.healthapp.example/api/v2/")
                .client(httpClient)
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

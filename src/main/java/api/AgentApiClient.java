/*
 * Builds the API interface over Retrofit for the agent host, with 50-second read and connect
 * timeouts and the backend override interceptor. Each createApi call builds a new OkHttpClient and
 * Retrofit, so separately created API objects do not share a connection pool.
 */
package api;

import okhttp3.OkHttpClient;

import com.dornedex.daktarbhai.api.URLConstant;

import java.util.concurrent.TimeUnit;

import network.ApiCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class AgentApiClient implements URLConstant {
    public static DaktarBhaiApi createApi() {
        return createRetrofit().create(DaktarBhaiApi.class);
    }

    private static Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(50L, TimeUnit.SECONDS)
                .addInterceptor(new BackendOverrideInterceptor())
                .connectTimeout(50L, TimeUnit.SECONDS).build();
        // Gson is the only converter registered here, so every request and response body is
        // converted as JSON.
        return new Retrofit.Builder()
                .baseUrl("https://agent.healthapp.example/api/v1/")
                .client(httpClient)
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

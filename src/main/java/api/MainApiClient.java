/*
 * Builds the API interface over Retrofit for the main versioned host, with 360-second read and
 * connect timeouts and the backend override interceptor. A new client and Retrofit are built on
 * every createApi call.
 */
package api;

import okhttp3.OkHttpClient;

import com.dornedex.daktarbhai.api.URLConstant;

import java.util.concurrent.TimeUnit;

import network.ApiCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class MainApiClient implements URLConstant {
    public static DaktarBhaiApi createApi() {
        return createRetrofit().create(DaktarBhaiApi.class);
    }

    private static Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(360L, TimeUnit.SECONDS)
                .addInterceptor(new BackendOverrideInterceptor())
                .connectTimeout(360L, TimeUnit.SECONDS).build();
        // Retrofit tries converters in the order they are registered, so String and primitive
        // bodies are handled as plain text by the scalars converter before Gson sees them.
        return new Retrofit.Builder()
                .baseUrl("https://api.healthapp.example/api/v2/")
                .client(httpClient)
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

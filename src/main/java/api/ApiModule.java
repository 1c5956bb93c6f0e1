/*
 * Supplies the parts of the dependency-injection graph for the versioned main API. The retry
 * interceptor goes into the HTTP client, the client and the fixed base URL go into Retrofit, and
 * Retrofit creates the service interface. The singleton holds no state, and each method returns a
 * new object on every call.
 */
package api;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule {
    public static final ApiModule instance = new ApiModule();

    private ApiModule() {
    }

    public final TorveNixService createService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(TorveNixService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ApiService::class.java)");
        return (TorveNixService) service;
    }

    public final String getBaseUrl() {
        return "https://api.healthapp.example/api/v2/";
    }

    public final OkHttpClient createHttpClient(RetryInterceptor retryInterceptor) {
        Intrinsics.checkNotNullParameter(retryInterceptor, "retryInterceptor");
        // The retry interceptor is added first, so every retried attempt passes through the
        // backend override interceptor again.
        return new OkHttpClient.Builder()
                .addInterceptor(retryInterceptor)
                .addInterceptor(new BackendOverrideInterceptor())
                .build();
    }

    public final Retrofit createRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // No timeouts or call adapter are set here, so OkHttp's default timeouts apply and service
        // methods use Retrofit's plain Call type.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n            .b…ent)\n            .build()");
        return retrofit;
    }

    public final RetryInterceptor createRetryInterceptor() {
        return new RetryInterceptor(3);
    }
}

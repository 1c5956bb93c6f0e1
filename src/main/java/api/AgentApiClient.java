package api;

import R9.OkHttpClient;

import com.dornedex.daktarbhai.api.URLConstant;

import java.util.concurrent.TimeUnit;

import va.Retrofit;

/**
 * Builds a fresh client each call with 50-second timeouts against the agent API base URL.
 */
public abstract class AgentApiClient implements URLConstant {
    public static DaktarBhaiApi createApi() {
        // Each call creates a new Retrofit and HTTP client, so callers should reuse the returned
        // API.
        return (DaktarBhaiApi) createRetrofit().b(DaktarBhaiApi.class);
    }

    private static Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .I(50L, TimeUnit.SECONDS)
                .d(50L, TimeUnit.SECONDS).b();
        return new Retrofit.Builder()
                .c("https://agent.healthapp.example/api/v1/")
                .f(httpClient)
                .a(wa.a_2.f())
                .d();
    }
}

package api;

import R9.OkHttpClient;

import com.dornedex.daktarbhai.api.URLConstant;

import java.util.concurrent.TimeUnit;

import va.Retrofit;

/**
 * Client for the main v2 API with 360-second timeouts, much longer than the other clients.
 */
public abstract class MainApiClient implements URLConstant {
    public static DaktarBhaiApi createApi() {
        return (DaktarBhaiApi) createRetrofit().b(DaktarBhaiApi.class);
    }

    private static Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .I(360L, TimeUnit.SECONDS)
                .d(360L, TimeUnit.SECONDS).b();
        // Registers two converter factories; Retrofit tries them in the order added.
        return new Retrofit.Builder()
                .c("https://api.healthapp.example/api/v2/")
                .f(httpClient)
                .a(wa.a_2.f())
                .a(xa.k_2.f())
                .d();
    }
}

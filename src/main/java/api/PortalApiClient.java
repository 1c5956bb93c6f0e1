package api;

import R9.OkHttpClient;

import com.dornedex.daktarbhai.api.URLConstant;

import java.util.concurrent.TimeUnit;

import va.Retrofit;

/**
 * Client for the portal v2 API with 60-second timeouts and one converter factory.
 */
public abstract class PortalApiClient implements URLConstant {
    public static DaktarBhaiApi createApi() {
        return (DaktarBhaiApi) createRetrofit().b(DaktarBhaiApi.class);
    }

    private static Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .I(60L, TimeUnit.SECONDS)
                .d(60L, TimeUnit.SECONDS).b();
        return new Retrofit.Builder()
                .c("https://portal.healthapp.example/api/v2/")
                .f(httpClient)
                .a(wa.a_2.f())
                .d();
    }
}

package api;

import R9.OkHttpClient;

import va.Retrofit;

/**
 * Builds Retrofit from the given client and base URL, passed through B8.b_2.c.
 */
public abstract class RetrofitProvider implements m9.a_2 {
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return (Retrofit) B8.b_2.c(ApiModule.instance.createRetrofit(okHttpClient, baseUrl));
    }
}

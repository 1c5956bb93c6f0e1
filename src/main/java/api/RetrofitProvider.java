package api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from the given client and base URL, passed through Dagger's provides null check.
 */
public abstract class RetrofitProvider implements dagger.internal.Factory {
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApiModule.instance.createRetrofit(okHttpClient, baseUrl));
    }
}

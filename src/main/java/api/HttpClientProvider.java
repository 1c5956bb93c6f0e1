package api;

import okhttp3.OkHttpClient;

/**
 * Builds the retrying HTTP client from ApiModule, passed through Dagger's provides null check.
 */
public abstract class HttpClientProvider implements dagger.internal.Factory {
    public static OkHttpClient provideHttpClient(RetryInterceptor retryInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApiModule.instance.createHttpClient(retryInterceptor));
    }
}

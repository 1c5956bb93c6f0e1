package api;

import R9.OkHttpClient;

/**
 * Builds the retrying HTTP client from ApiModule, passed through B8.b_2.c.
 */
public abstract class HttpClientProvider implements m9.a_2 {
    public static OkHttpClient provideHttpClient(RetryInterceptor retryInterceptor) {
        return (OkHttpClient) B8.b_2.c(ApiModule.instance.createHttpClient(retryInterceptor));
    }
}

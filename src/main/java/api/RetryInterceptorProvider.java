package api;

/**
 * Returns ApiModule's three-attempt interceptor, passed through Dagger's provides null check.
 */
public abstract class RetryInterceptorProvider implements dagger.internal.Factory {
    public static RetryInterceptor provideRetryInterceptor() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApiModule.instance.createRetryInterceptor());
    }
}

package api;

/**
 * Returns ApiModule's three-attempt interceptor, passed through B8.b_2.c.
 */
public abstract class RetryInterceptorProvider implements m9.a_2 {
    public static RetryInterceptor provideRetryInterceptor() {
        return (RetryInterceptor) B8.b_2.c(ApiModule.instance.createRetryInterceptor());
    }
}

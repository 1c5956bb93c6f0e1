package api;

import va.Retrofit;

/**
 * Delegates to ApiModule and passes the result through B8.b_2.c before returning.
 */
public abstract class ApiServiceProvider implements m9.a_2 {
    public static TorveNixService provideApiService(Retrofit retrofit) {
        return (TorveNixService) B8.b_2.c(ApiModule.instance.createService(retrofit));
    }
}

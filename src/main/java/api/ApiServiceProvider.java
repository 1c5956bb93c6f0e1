package api;

import retrofit2.Retrofit;

/**
 * Delegates to ApiModule and passes the result through B8.b_2.c before returning.
 */
public abstract class ApiServiceProvider implements dagger.internal.Factory {
    public static TorveNixService provideApiService(Retrofit retrofit) {
        return (TorveNixService) dagger.internal.Preconditions.checkNotNullFromProvides(ApiModule.instance.createService(retrofit));
    }
}

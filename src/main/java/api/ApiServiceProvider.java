package api;

import retrofit2.Retrofit;

/**
 * Delegates to ApiModule and passes the result through Preconditions.checkNotNullFromProvides
 * before returning.
 */
public abstract class ApiServiceProvider implements dagger.internal.Factory {
    public static TorveNixService provideApiService(Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApiModule.instance.createService(retrofit));
    }
}

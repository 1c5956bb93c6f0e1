package api;

/**
 * Returns the fixed base URL from ApiModule, passed through Dagger's provides null check.
 */
public abstract class BaseUrlProvider implements dagger.internal.Factory {
    public static String provideBaseUrl() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApiModule.instance.getBaseUrl());
    }
}

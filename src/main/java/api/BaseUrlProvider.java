package api;

/**
 * Returns the fixed base URL from ApiModule, passed through B8.b_2.c.
 */
public abstract class BaseUrlProvider implements m9.a_2 {
    public static String provideBaseUrl() {
        return (String) B8.b_2.c(ApiModule.instance.getBaseUrl());
    }
}

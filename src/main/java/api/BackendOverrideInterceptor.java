package api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the system property "daktarbhai.backend" names a server (e.g. http://127.0.0.1:8123),
 * sends each request to that scheme, host and port, keeping its path and query; without it the
 * clients' own base URLs are used.
 */
public final class BackendOverrideInterceptor implements Interceptor {
    public static final String PROPERTY = "daktarbhai.backend";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        HttpUrl target = backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}

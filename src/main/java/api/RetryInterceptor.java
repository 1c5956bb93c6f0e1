/*
 * Retries an OkHttp request until a response is successful or maxAttempts is reached. With three
 * attempts and three 500 responses, the third 500 response is returned, not thrown.
 */
package api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class RetryInterceptor implements Interceptor {
    /**
     * A value of zero or less skips the loop, and the call ends with the "No response received"
     * exception.
     */
    private final int maxAttempts;

    public RetryInterceptor(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request req = chain.request();
        Response response = null;
        // Repeat the request until it succeeds or the attempt limit is used up
        for (int i = 0; i < this.maxAttempts && ((response == null || !response.isSuccessful())); i++) {
            try {
                // Closing the earlier failed response releases its body before the next attempt.
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(req);
            } catch (IOException e) {
                // Exceptions on earlier attempts are swallowed, and only the last attempt's
                // exception propagates.
                if (i >= this.maxAttempts - 1) {
                    throw e;
                }
            }
        }
        if (response != null) {
            return response;
        }
        throw new IOException("No response received");
    }
}

/*
 * Read-only view over a Retrofit Response: every method forwards to the wrapped response, body and
 * getBody both return the converted body, and raw hands back the Response itself.
 */
package network;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The HTTP response of an ApiCall with its converted body.
 */
public final class ApiResponse<T> {
    private final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public T body() {
        // Null when the call was not successful; the error payload is then in errorBody.
        return response.body();
    }

    public T getBody() {
        return response.body();
    }

    public ResponseBody errorBody() {
        return response.errorBody();
    }

    public Response<T> raw() {
        return response;
    }

    @Override
    public String toString() {
        return response.toString();
    }
}

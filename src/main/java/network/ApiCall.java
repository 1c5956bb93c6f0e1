package network;

import retrofit2.Call;

/**
 * A Retrofit call as the app's API interface returns it; callers may hand it to Retrofit
 * callbacks or to ApiCallback.
 */
public interface ApiCall<T> extends Call<T> {

    @Override
    ApiCall<T> clone();

    /** Returns the call itself when it is already an ApiCall, else a view of it as one. */
    @SuppressWarnings("unchecked")
    static <T> ApiCall<T> of(Call<T> call) {
        if (call instanceof ApiCall) {
            return (ApiCall<T>) call;
        }
        return new ApiCallAdapterFactory.WrappedCall<>(call, Runnable::run);
    }
}

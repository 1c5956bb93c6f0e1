package network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an ApiCall: Retrofit's callback methods hand the call and its response on in the
 * app's own types.
 */
public interface ApiCallback<T> extends Callback<T> {

    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse(ApiCall.of(call), new ApiResponse<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onFailure(ApiCall.of(call), t);
    }
}

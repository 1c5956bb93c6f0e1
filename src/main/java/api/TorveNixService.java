package api;

import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel;

import kotlin.coroutines.Continuation;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Calls checkGpLoyalty with the phone number filled into the path placeholder and the token and
 * flag sent as named parameters.
 */
public interface TorveNixService {
    @POST("gp-loyalty-check/{phone_number}")
    Object checkGpLoyalty(
            @Path("phone_number") String phoneNumber, @Query("api_token") String apiToken,
            @Query("call_api") String callApi,
            Continuation<? super TorveNixResponseModel> continuation);
}

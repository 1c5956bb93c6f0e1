package api;

import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel;

import r9.Continuation;
import ya.Path;
import ya.o_2;
import ya.t_2;

/**
 * Calls checkGpLoyalty with the phone number filled into the path placeholder and the token and
 * flag sent as named parameters.
 */
public interface TorveNixService {
    @o_2("gp-loyalty-check/{phone_number}")
    Object checkGpLoyalty(
            @Path("phone_number") String phoneNumber, @t_2("api_token") String apiToken,
            @t_2("call_api") String callApi,
            Continuation<? super TorveNixResponseModel> continuation);
}

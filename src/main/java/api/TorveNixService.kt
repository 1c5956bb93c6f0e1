/*
 * Retrofit service whose single suspending POST checks loyalty for a phone number, sent in the
 * path, with api_token and call_api as query parameters.
 */
package api

import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TorveNixService {
    @POST("gp-loyalty-check/{phone_number}")
    suspend fun checkGpLoyalty(
        @Path("phone_number") phoneNumber: String, @Query("api_token") apiToken: String,
        @Query("call_api") callApi: String
    ): TorveNixResponseModel
}

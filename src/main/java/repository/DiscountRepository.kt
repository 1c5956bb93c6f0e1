package repository

import api.Result
import api.TorveNixService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Asks the loyalty service whether a number is a member: emits Loading, then Success with the
 * service's answer or Failure with the error's message.
 */
class DiscountRepository(private val apiService: TorveNixService) {

    fun getDiscounts(number: String, apiToken: String, callApi: String): Flow<Result> = flow {
        emit(Result.Loading(true))
        try {
            emit(Result.Success(apiService.checkGpLoyalty(number, apiToken, callApi)))
        } catch (e: Exception) {
            emit(Result.Failure(e.message ?: e.toString()))
        }
    }
}

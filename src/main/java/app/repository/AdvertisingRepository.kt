/*
 * Turns two home-screen API calls into flows of ApiState for a given user. Each flow emits Loading
 * first, then a Success built from the mapped response. If the upstream call or the mapping
 * throws, it emits Error instead. Both methods share the injected api and differ only in request
 * body and mapping.
 */
package app.repository

import app.display.toApiState
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.GamificationBody
import com.caldano.gritty.api.models.TileWithComponents
import com.caldano.gritty.api.models.buildGamificationComponents
import com.caldano.gritty.api.models.toAdvertisements
import com.caldano.gritty.repository.models.Advertisement
import api.interceptor.HomescreenApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class AdvertisingRepository @Inject constructor(
    private val api: HomescreenApi
) {
    

    init {
        Logger.logStart()
    }

    fun getAdvertisements(userId: String) : Flow<ApiState<List<Advertisement>>> {
        Logger.logRequest { "userId=$userId" }

        // The ads endpoint takes a plain map with a single user_id key, while gamification takes a
        // typed body.
        val requestBody = HashMap<String, String>()
        requestBody["user_id"] = userId
        return api.postDashboardAds(requestBody)
            .map { response ->
                Logger.logEmit { "map: AdvertisementResponse=$response" }
                ApiState.Success(response.toAdvertisements()).toApiState()
            }.catch { ex ->
                Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // Error carries null data plus the exception, so the flow completes normally
                // instead of rethrowing.
                emit(ApiState.Error<List<Advertisement>>(null, ex))
            }.onStart {
                Logger.logEmit { "onStart: emit(ApiState.Loading(null))" }
                // onStart sits after catch, so Loading precedes any upstream value, and a throw
                // here escapes the catch.
                emit(ApiState.Loading<List<Advertisement>>(null))
            }
    }

    fun getGamification(userId: String) : Flow<ApiState<List<TileWithComponents>>> {
        Logger.logRequest()

        val requestBody = GamificationBody(userId)
        return api.postHomescreenContent(requestBody)
            .map { response ->
                Logger.logEmit { "map: fetchGamification=$response" }
                // Only the first element of data is read, so an empty list throws here and the
                // catch turns it into Error.
                ApiState.Success(
                    response.data[0].tilesCarousel
                        .buildGamificationComponents()
                ).toApiState()
            }.catch { ex ->
                Logger.logEmit { "emit(ApiState.Error(null, $ex)" }
                emit(ApiState.Error<List<TileWithComponents>>(null, ex))
            }.onStart {
                Logger.logEmit { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading<List<TileWithComponents>>(null))
            }
    }



}

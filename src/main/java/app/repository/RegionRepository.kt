/*
 * Turns the region fetch from the config API into a flow of load states: Loading comes first, then
 * the mapped region locations as Success, or Error if fetching or mapping throws.
 */
package app.repository

import api.interceptor.ConfigApi
import app.display.toApiState
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toRegionLocations
import com.caldano.gritty.repository.models.RegionLocations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class RegionRepository @Inject constructor(
    private val api: ConfigApi,
) {
    init {
        Logger.logInit()
    }

    fun getRegionLocations(): Flow<ApiState<List<RegionLocations>>> {
        Logger.logCall()
        return api.fetchRegions()
            .map { regionsResponse ->
                Logger.logInfo { "map: RegionsResponse=$regionsResponse" }

                ApiState.Success(regionsResponse.toRegionLocations())
                    .toApiState()
            }
            .catch { ex ->
                Logger.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // Catches only what the fetch or map upstream throws; after this Error, the flow
                // completes.
                emit(ApiState.Error(null, ex))
            }
            .onStart {
                Logger.logInfo { "onStart: emit(ApiState.Loading(null))" }
                // Sits after catch, so Loading reaches collectors before the fetch starts.
                emit(ApiState.Loading(null))
            }
    }
}

/*
 * Turns a paged location fetch from ApiService into a Flow of ApiState. The flow emits Loading
 * first, then either Success with the converted locations or Error, and records the reported total
 * count.
 */
package app.repository

import api.interceptor.ApiService
import app.display.toApiState
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toLocations
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class LocationRepository @Inject constructor(private val api: ApiService) {

    init {
        Logger.logConstruct()
    }

    /**
     * Starts at 0 and is overwritten by each mapped response, whatever page was requested.
     */
    var countLocations: Int = 0

    fun getLocations(page: Int): Flow<ApiState<List<Location>>> {
        Logger.logFetch()
        return api.fetchLocations(page)
            .map { response ->
                countLocations = response.paginationMeta.meta.count
                Logger.logStatus { "map: LocationsResponse=$response, countLocations=$countLocations" }
                ApiState.Success(response.toLocations()).toApiState()
            }.catch { e: Throwable ->
                Logger.logError(e) { "emit(ApiState.Error(null, ex))" }
                // The error carries null data, so collectors receive only the exception.
                emit(ApiState.Error(null, e))
            }.onStart {
                Logger.logStatus { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }
}

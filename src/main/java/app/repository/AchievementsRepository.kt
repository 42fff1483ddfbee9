/*
 * Turns the API's achievements stream into a flow of load states: Loading first, then a Success
 * for each response, or one Error if the stream fails.
 */
package app.repository

import api.interceptor.ApiService
import app.display.toApiState
import app.tracing.logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAchievements
import com.caldano.gritty.repository.models.Achievements
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class AchievementsRepository @Inject constructor(
    private val api: ApiService
) {
    init {
        logger { logCreate() }
    }

    fun getAchievements() : Flow<ApiState<Achievements>> {
        logger { logCall() }
        return api.getAchievements().map {
            logger { log { "map: AchievementsResponse=$it" } }
            ApiState.Success(it.toAchievements()).toApiState()
        }.catch { ex ->
            logger { logError(ex) { "emit(ApiState.Error(null, ex))" } }
            // Once catch emits this, the flow completes, so no later responses arrive; the model
            // is null because no data survives the failure.
            emit(ApiState.Error(model = null, ex))
        }.onStart {
            logger { log { "onStart: emit(ApiState.Loading(null))" } }
            // Emitted before the API flow is collected, so collectors see Loading first.
            emit(ApiState.Loading(null))
        }
    }
}

/*
 * Collapses a list of request states into one state whose payload is always null. Any Loading
 * wins; otherwise the first Error's throwable is carried; otherwise the result is Success.
 */
package api.interceptor

import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState

object ApiStates {
fun mergeApiStates(apiStates: List<ApiState<*>>): ApiState<*> {
    Logger.traceMethod()

    val isLoading = apiStates.any { apiState -> apiState is ApiState.Loading<*> }

    val error = apiStates.firstOrNull { apiState ->
        apiState is ApiState.Error<*>
    } as? ApiState.Error<*>

    // An empty list yields Success, since neither check matches.
    return when {
        isLoading -> {
            Logger.verbose { "isLoading " }
            ApiState.Loading(null)
        }

        error == null -> {
            Logger.verbose { "ApiState.Success" }
            ApiState.Success(null)
        }
        else -> {
            Logger.verbose { "ApiState.Error" }
            ApiState.Error(null, error.throwable)
        }
    }
}
}

package app.display

import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.flow.Flow

/**
 * easily call toApiState on any ApiState<T> with the given T
 */
fun <T> ApiState<T>.toApiState(): ApiState<T> = this

/**
 * The cast compiles away under erasure; it only widens the out-projected element type, so no
 * element is converted.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<ApiState<out T>>.toApiStateFlow(): Flow<ApiState<T>> = this as Flow<ApiState<T>>

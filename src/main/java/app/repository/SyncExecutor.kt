package app.repository

import app.display.toApiState
import app.display.toApiStateFlow
import app.tracing.Logger.logDebug
import app.tracing.Logger.logError
import app.tracing.Logger.logMethod
import app.tracing.ErrorReporter
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.Persistable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Emits the first cached model from [loadModel] as loading, then syncs:
 * collects [fetchResponse], saves each response with [saveResponse] and emits [loadModel] as success.
 * Failure handling: calls [onSyncError] and emits [loadModel] as error.
 */
abstract class SyncExecutor<ResponseType : Persistable, ModelType> {

    /**
     * Set while a fetch is in flight so that a second collector of modelFlow reads the cache as
     * Success instead of starting another fetch.
     */
    private val syncing = AtomicBoolean(false)

    // This is what gets returned to the caller
    val modelFlow: Flow<ApiState<ModelType>>

    /**
     * Loads the cached model and emits it to a consumer
     */
    protected abstract fun loadModel(): Flow<ModelType>

    /**
     * Fetches the response to be saved
     * @return [Flow] with result of type [ResponseType]
     */
    protected abstract fun fetchResponse(): Flow<ResponseType>

    /**
     * Saves a fetched response to the cache
     * @param response to be saved to cache
     */
    protected abstract fun saveResponse(response: ResponseType)

    /**
     * Reports a sync error
     */
    protected fun onSyncError(t: Throwable) {
        ErrorReporter.instance.report(t)
    }

    /**
     * This runs in the base constructor, so loadModel is called before any subclass properties are
     * initialized.
     */
    init {
        // Emit only the first cached value as loading, then start the sync once that completes
        val cachedFlow = cachedModel.take(1)
        // The sync starts when the one cached value has been emitted, or at once if loadModel
        // completes without emitting.
        modelFlow =
            cachedFlow.map {
                logDebug { "map: ModelType=$it" }
                ApiState.Loading<ModelType>(it).toApiState()
            }.onCompletion {
                logDebug { "emitAll(syncAndReturn())" }
                emitAll(syncAndReturn())
            }
    }

    private fun syncAndReturn(): Flow<ApiState<ModelType>> {
        logMethod()
        // The flag is cleared on the first response, on failure, or when fetching completes or is
        // cancelled.
        return if (!syncing.get()) {
            syncing.set(true)
            fetchResponse()
                .onCompletion { syncing.set(false) }
                .onEach { modelBeforeCall ->
                    logDebug { "onEach: modelBeforeCall=${modelBeforeCall}" }
                    // Each response is saved before the model is reloaded, so the Success emission
                    // reads the saved data.
                    saveResponse(modelBeforeCall)
                }
                .flatMapLatest {
                    logDebug { "flatMapLatest: ResponseType=$it" }
                    syncing.set(false)
                    loadModel().map {
                        logDebug { "map: entity=$it" }
                        ApiState.Success(it)
                    }.toApiStateFlow()
                }
                .catch { e ->
                    logError { "ex=${e}" }
                    syncing.set(false)
                    onSyncError(e)
                    // Fall back to the cached model, wrapped in an error state
                    emitAll(
                        loadModel().map {
                            logDebug { "map: ModelType=$it" }
                            ApiState.Error(
                                it,
                                e
                            )
                        }
                    )
                }
        } else {
            // A fetch is already running here, so the cache is emitted as Success without another
            // fetch.
            loadModel().map {
                logDebug { "map: ModelType=$it" }
                ApiState.Success(it)
            }
        }
    }

    protected val cachedModel: Flow<ModelType>
        get() = loadModel()
}

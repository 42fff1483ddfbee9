/*
 * Uploads a profile image and turns the repository's API states into session states for an
 * injected consumer. Each SUBMIT action cancels any running upload, then collects the new upload
 * flow in the injected scope, with upstream work moved to the IO dispatcher. Loading, success and
 * error each map to exactly one state sent to the consumer.
 */
package app.account

import javax.inject.Inject
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.ProfileImageRepository
import app.tracing.Logger
import app.ui.ActionStateBase
import app.ui.StateConsumer
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileImageStateMachine @Inject constructor(
    private val stateCallback: StateConsumer<SessionState>,
    private val profileImageRepository: ProfileImageRepository,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
) : ActionStateBase<ProfileImageAction, SessionState>() {

    /**
     * Holds the collection of the latest upload; replaced on each SUBMIT.
     */
    private var loadJob: Job? = null

    fun getStateCallback(): StateConsumer<SessionState> = stateCallback

    fun submit(action: ProfileImageAction) {
        Logger.logEntry()

        when (action) {

            is ProfileImageAction.SUBMIT -> {
                // Cancelling first means only the newest upload keeps reporting states.
                loadJob?.cancel()
                // flowOn moves the repository flow to the IO dispatcher, while launchIn runs
                // collection in coroutineScope.
                loadJob = profileImageRepository.uploadProfileImage(action.uri).onEach { state ->
                    when (state) {
                        is ApiState.Success -> {
                            Logger.logMessage { "ApiState.Success" }
                            // A finished upload is reported as Empty rather than as a separate
                            // success state.
                            stateCallback.accept(SessionState.Empty)
                        }

                        is ApiState.Loading -> {
                            Logger.logMessage { "ApiState.Loading" }
                            stateCallback.accept(SessionState.Loading)
                        }

                        is ApiState.Error -> {
                            Logger.logMessage { "ApiState.Error" }
                            // The failure carries a message that ErrorStrings derives from the
                            // throwable.
                            stateCallback.accept(
                                SessionState.Failure(
                                    ErrorStrings.getExceptionMessage(state.throwable)
                                )
                            )
                        }
                    }
                }.flowOn(dispatcher.getIoDispatcher()).launchIn(coroutineScope)
            }
        }
    }
}

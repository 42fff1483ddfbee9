/*
 * Turns tenant configuration loading and incoming activity messages into AccountResult values for
 * a ResultListener. Submitting ScreenBase.Instance starts collecting
 * tenantRepository.getTenantConfig() and maps each ApiState to an Empty, Success or Message
 * result, with Idle sent after every error. Construction separately starts collecting the activity
 * event flow and forwards the name of each ActivityMessage as a Message. Both collections run
 * upstream on the dispatcher from getIoDispatcher and are launched in the injected scope, so
 * cancelling that scope ends them.
 */
package app.account

import javax.inject.Inject
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.TenantRepository
import app.tracing.Logger
import app.ui.ActivityEvent
import app.ui.ActivityMessage
import app.ui.FlowSource
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.TenantConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@JvmSuppressWildcards
class AboutStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: ResultListener,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: FlowSource<ActivityEvent>
) {
    /**
     * Holds the current tenant config collection so that a repeated retrieve can cancel the
     * earlier one.
     */
    private var privacyPolicyJob: Job? = null
    /**
     * Reports a form error as a Message, passing FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE to
     * the lookup as its default text.
     */
    private fun showFormError(e: FormException) {
        Logger.logEnter()
        stateCallback.onAccountResult(
            AccountResult.Message(
                ErrorStrings.getExceptionMessage(
                    e,
                    FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
                )
            )
        )
    }

    fun submit(action: ScreenBase) {
        Logger.logEnter()
        // Only ScreenBase.Instance is handled here, and any other action has no effect.
        when (action) {
            is ScreenBase.Instance -> {
                Logger.logTrace { "AboutAction.Retrieve" }
                retrievePrivacyPolicy()
            }
        }
    }

    private fun retrievePrivacyPolicy() {
        Logger.logEnter()
        // Cancelling first leaves one collection alive, so results from an earlier request cannot
        // interleave with the new one.
        privacyPolicyJob?.cancel()
        privacyPolicyJob =
            tenantRepository.getTenantConfig()
                .onEach { tenantConfig: ApiState<TenantConfig> ->
                    Logger.logTrace { "onEach: privacyPolicyRetrievalFlowCollection  tenantConfig=$tenantConfig" }
                    // Loading clears the screen with Empty, and Success passes the loaded
                    // TenantConfig model through unchanged.
                    when (tenantConfig) {
                        is ApiState.Loading -> Logger.logTrace { "ApiState.Loading" }.also {
                            stateCallback.onAccountResult(
                                AccountResult.Empty
                            )
                        }
                        is ApiState.Success -> Logger.logTrace { "ApiState.Success" }.also {
                            stateCallback.onAccountResult(
                                AccountResult.Success(
                                    tenantConfig.model
                                )
                            )
                        }
                        is ApiState.Error -> Logger.logTrace { "ApiState.Error" }
                            .also {
                                // A FormException goes through showFormError with the form
                                // default, and any other throwable uses the single-argument
                                // message lookup.
                                if (tenantConfig.throwable is FormException) {
                                    Logger.logTrace { "FormException" }
                                    showFormError(tenantConfig.throwable)
                                } else {
                                    Logger.logTrace { "ApiState Error else" }
                                    stateCallback.onAccountResult(
                                        AccountResult.Message(
                                            ErrorStrings.getExceptionMessage(
                                                tenantConfig.throwable
                                            )
                                        )
                                    )
                                }
                            }.also {
                                // Runs after either error branch, so the listener always receives
                                // a Message and then Idle for each Error state.
                                stateCallback.onAccountResult(AccountResult.Idle)
                            }
                    }
                }
                .flowOn(dispatcher.getIoDispatcher())
                .launchIn(coroutineScope)
    }

    /**
     * Starts at construction, independent of submit; the job is not stored, so only the scope can
     * stop it.
     */
    init {
        Logger.logInfo()
        activityEventReceiver.flow
            .filter {
                Logger.logTrace { "filter: ActivityEvent=$it" }
                // Non-message events are dropped before they reach the listener.
                it is ActivityMessage
            }.onEach {
                Logger.logTrace { "onEach: stateCallback.state = HomeState.Message(${it.name})" }
                stateCallback.onAccountResult(AccountResult.Message(it.name))
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }
}

/*
 * Runs account deletion. handleAction sends a Delete action to deleteAccount, which collects the
 * repository's ApiState flow in the injected scope and turns each emission into
 * DeleteAccountAction calls on the callback. handleFormException maps server form errors to
 * Invalid and Message actions. A Cancelled action is passed straight back to the callback, and
 * every other action is only logged. The job field keeps just the latest collection, so each new
 * request replaces the one before it.
 */
package app.account

import javax.inject.Inject
import analytics.AnalyticsTracker
import analytics.UserAction
import android.content.res.Resources
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.signup.state.ValidationError
import app.signup.state.ValidationError.Password
import app.tracing.Logger
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DeleteAccountForm
import com.caldano.gritty.api.models.FormException
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeleteAccountStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: DeleteAccountActionHandler,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val eventAnalytics: AnalyticsTracker
) {

    /**
     * Holds the collection for the most recent delete request. It is null until the first Delete
     * and is replaced on every later call.
     */
    private var job : Job? = null

    init {
        Logger.logInit()
    }


    private fun deleteAccount(password : String) {
        Logger.logEnter()
        // Cancelling first stops an earlier request's flow, so its late emissions cannot mix with
        // the new request's actions.
        job?.cancel()
        eventAnalytics.userTapped(UserAction.ACCOUNT_DELETE_TAPPED)
        // The form carries only the password given with the Delete action.
        val form = DeleteAccountForm(password)

        // flowOn applies to the operators before it, so the onEach callbacks run on the IO
        // dispatcher too; the fragment launches its UI work on its own lifecycle scope.
        job = accountRepository.deleteAccount(form)
            .onEach {
                Logger.logInfo { "onEach: currentUserRetrievalFlowCollection  deleteAccountState=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        Logger.logInfo {"ApiState.Loading"}
                        stateCallback.handleDeleteAccountAction(DeleteAccountAction.Loading)
                    }
                    is ApiState.Error -> {
                        Logger.logInfo {"ApiState.Error"}
                        // Form errors get detailed handling; any other throwable only resets the
                        // callback to Idle.
                        when (val throwable = it.throwable) {
                            is FormException -> {
                                Logger.logInfo { "FormException" }
                                handleFormException(throwable)
                            }
                            else -> {
                                Logger.logInfo {"ApiState Error else"}
                                stateCallback.handleDeleteAccountAction(DeleteAccountAction.Idle)
                            }
                        }
                        // Sent after either error branch, so an error always ends with Confirmed.
                        // For example, a FormException with a password error gives Invalid,
                        // Message, then Confirmed, and a network throwable gives Idle, then
                        // Confirmed.
                        stateCallback.handleDeleteAccountAction(DeleteAccountAction.Confirmed)
                    }
                    is ApiState.Success -> {
                        Logger.logInfo {"ApiState.Success"}
                        stateCallback.handleDeleteAccountAction(DeleteAccountAction.Success)
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    private fun handleFormException(e: FormException) {
        Logger.logEnter()

        // Only AccountFormErrors are read. Any other error type falls through to Idle.
        when (val formErrors = e.formErrors) {
            is AccountFormErrors -> {
                Logger.logInfo { "AccountFormErrors" }
                val errors = mutableSetOf<ValidationError>()

                with(formErrors) {
                    // Only the first currentPassword message is used, so the Invalid set always
                    // holds exactly one Password error.
                    if (currentPassword.isNotEmpty()) {
                        val error = currentPassword.first()
                        errors.add(Password(error))
                        stateCallback.handleDeleteAccountAction(DeleteAccountAction.Invalid(errors))

                        // The message is the first non-field error if there is one. Otherwise it
                        // is the generic form_error_msg string resource.
                        if (non_field_errors.isNotEmpty()) {
                            val nonFieldErrors = non_field_errors.first()
                            stateCallback.handleDeleteAccountAction(DeleteAccountAction.Message(nonFieldErrors))
                        } else {
                            val message = resources.getString(R.string.form_error_msg)
                            stateCallback.handleDeleteAccountAction(DeleteAccountAction.Message(message))
                        }
                    } else {
                        Logger.logInfo { "backend error detected trying to delete account." }
                        stateCallback.handleDeleteAccountAction(DeleteAccountAction.Idle)
                    }
                }
            }
            else -> {
                Logger.logInfo { "unknown error detected trying to delete account." }
                stateCallback.handleDeleteAccountAction(DeleteAccountAction.Idle)
            }
        }
    }

    /**
     * Only Delete and Cancelled are acted on. Cancelled is forwarded to the callback unchanged.
     */
    fun handleAction(action: DeleteAccountAction) {
        Logger.logEnter()
        when (action) {
            is DeleteAccountAction.Delete -> {
                Logger.logInfo { "DeleteAccountState.Delete" }
                deleteAccount(action.password)
            }
            is DeleteAccountAction.Cancelled -> {
                Logger.logInfo { "DeleteAccountState.Init" }
                stateCallback.handleDeleteAccountAction(DeleteAccountAction.Cancelled)
            }
            else -> Logger.logWarning { "unexpected action=$action" }
        }
    }
}

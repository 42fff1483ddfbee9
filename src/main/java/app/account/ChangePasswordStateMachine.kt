/*
 * Runs a password change for the listener: onAction either sends Saved straight back or starts a
 * repository request. The request's ApiState flow is collected in the injected scope. Each
 * emission becomes a PasswordChangeState: Loading while pending and Dismissed on success. On error
 * it becomes either form-derived Invalid and Message states or Idle, and then Saving. A new
 * request cancels the job of the previous one.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import app.core.DispatcherProvider
import app.repository.AccountRepository
import app.signup.state.ValidationError
import app.tracing.Logger
import analytics.AnalyticsTracker
import analytics.UserAction
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangePasswordStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: PasswordChangeListener,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val eventAnalytics: AnalyticsTracker
) {
    init {
        Logger.instance.logCreate()
    }

    /**
     * Holds the collection job of the latest request; it is null until the first change and is
     * replaced on each new one.
     */
    private var passwordJob: Job? = null

    /**
     * Change password
     */
    private fun changePassword(oldPassword:String,newPassword : String) {
        Logger.instance.logDebug()
        // Cancelling first keeps an earlier, slower request from sending its states after this
        // one's.
        passwordJob?.cancel()
        // The tap is recorded on every attempt, before the request starts, so failed attempts are
        // counted too.
        eventAnalytics.userTapped(UserAction.ACCOUNT_CHANGE_PASSWORD_TAPPED)
        // flowOn below applies to everything above it, including this onEach, so listener
        // callbacks run on the IO dispatcher; launchIn returns the Job kept for cancellation.
        passwordJob = accountRepository.changePassword(oldPassword,newPassword)
            .onEach { changePasswordState ->
                Logger.instance.logInternal { "onEach: currentUserRetrievalFlowCollection  changePasswordState=$changePasswordState" }
                // Any other ApiState falls into the empty else branch and sends nothing.
                when (changePasswordState) {
                    is ApiState.Loading -> {
                        Logger.instance.logInternal { "ApiState.Loading" }
                        stateCallback.onStateChanged(PasswordChangeState.Loading)
                    }
                    is ApiState.Success -> {
                        Logger.instance.logInternal { "ApiState.Success" }
                        // Success maps to Dismissed and reads nothing from the result.
                        stateCallback.onStateChanged(PasswordChangeState.Dismissed)
                    }
                    is ApiState.Error -> {
                        Logger.instance.logInternal { "ApiState.Error" }
                        val throwable = changePasswordState.throwable
                            // Only a FormException carries server form errors; any other throwable
                            // just resets the listener to Idle.
                            if (throwable is FormException) {
                                Logger.instance.logInternal { "FormException" }
                                handleFormException(throwable)
                            } else {
                                Logger.instance.logInternal { "ApiState Error else" }
                                stateCallback.onStateChanged(PasswordChangeState.Idle)
                            }

                        // Saving is always sent last after any error, so it follows whichever
                        // Invalid, Message or Idle states were sent just before it.
                        stateCallback.onStateChanged(PasswordChangeState.Saving)
                    }
                    else -> {
                    }
                }
            }
            .flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Maps server form errors to validation states. Invalid is sent before Message, so field
     * errors reach the listener before the banner text.
     */
    private fun handleFormException(e: FormException) {
        Logger.instance.logDebug()
        // The form errors are matched by type; anything other than AccountFormErrors yields Idle
        // with no Invalid or Message.
        when (val errors = e.formErrors) {
            is AccountFormErrors -> {
                Logger.instance.logInternal { "AccountFormErrors" }
                // Only the first message per field is kept. If currentPassword holds two messages
                // and newPassword is empty, the set holds only ValidationError.Password with the
                // first message. If both lists are empty, an empty set is still sent as Invalid.
                val validationErrors = mutableSetOf<ValidationError>()
                if (errors.currentPassword.isNotEmpty()) {
                    errors.currentPassword.first().let {
                        validationErrors.add(ValidationError.Password(it))
                    }
                }
                if (errors.newPassword.isNotEmpty()) {
                    errors.newPassword.first().let {
                        validationErrors.add(ValidationError.NewPassword(it))
                    }
                }
                stateCallback.onStateChanged(PasswordChangeState.Invalid(validationErrors = validationErrors))
                // With no non-field error, the generic form error string is used, so a Message
                // always follows Invalid on this path.
                if(errors.non_field_errors.isNotEmpty()){
                    errors.non_field_errors.first().let {
                        stateCallback.onStateChanged(PasswordChangeState.Message(it))
                    }
                }else{
                    stateCallback.onStateChanged(
                        PasswordChangeState.Message(resources.getString(R.string.form_error_msg))
                    )
                }
            }
            else -> {
                Logger.instance.logInternal { "unknown error detected trying to change password for the account." }
                stateCallback.onStateChanged(PasswordChangeState.Idle)
            }
        }
    }

    /**
     * Change password state change actions
     */
    fun onAction(action: PasswordChangeState) {
        Logger.instance.logDebug()
        // Only Saved and ChangePassword are handled; every other state passed in is logged as an
        // error and ignored.
        when (action) {
            is PasswordChangeState.Saved -> {
                Logger.instance.logInternal { "ChangePasswordState.Init" }
                // Saved is forwarded unchanged, without touching the repository or any running
                // job.
                stateCallback.onStateChanged(PasswordChangeState.Saved)
            }
            is PasswordChangeState.ChangePassword -> {
                Logger.instance.logInternal { "ChangePasswordState.ChangePassword" }
                changePassword(action.oldPassword,action.newPassword)
            }
            else -> Logger.instance.logError { "unexpected action=$action" }
        }
    }
}

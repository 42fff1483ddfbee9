/*
 * Drives the sign-up screen by taking SignUpState values from the UI through handleState. Each
 * value is either echoed back to the CreateAccountListener or starts work whose outcome is
 * reported to that same listener as further SignUpState events. Account creation and location
 * lookup are repository flows collected in the injected coroutine scope, each held in its own Job
 * so that a newer request cancels the older one. Tenant configuration and legal data come from
 * TenantConfigStore on the io dispatcher. Privacy policy URLs are read from the config preferences
 * on every handleState call. Server field errors are turned into ValidationError sets before being
 * reported.
 */
package app.onboarding

import app.core.AppPreferences
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.core.KeyValueLog
import app.repository.AccountRepository
import app.repository.TenantConfigStore
import app.signup.state.SignUpState
import app.signup.state.ValidationError
import app.tracing.Logger
import analytics.AnalyticsTracker
import analytics.ScreenName
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Nothing is returned to callers; every outcome leaves through createAccountStateCallback.onEvent,
 * and all background work runs in the injected coroutineScope, so it lives no longer than that
 * scope.
 */
class CreateAccountStateMachine @Inject constructor(
    private val createAccountStateCallback: CreateAccountListener,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val sharedPrefsRepository: TenantConfigStore,
    private val eventAnalytics: AnalyticsTracker,
    private val preferenceHelper: AppPreferences
) {

    init{
        Logger.instance.logCreate()
    }

    /**
     * Null until the first submission; afterwards it always refers to the most recent
     * account-creation collection.
     */
    private var createAccountJob: Job? = null
    /**
     * Null until the first location request; each getUpdatedLocationFor call cancels the previous
     * collection before storing the new one.
     */
    private var locationJob: Job? = null

    /**
     * Maps the repository flow to listener events: Loading becomes Submitting carrying the same
     * form, Success becomes Success with the returned token, and Error is split by whether the
     * throwable is a FormException.
     */
    private fun createAccount(form: CreateAccountForm) {
        Logger.instance.logDebug()
        createAccountJob?.cancel()
        // Any earlier submission is cancelled first, so only the latest form reports results. The
        // per-state handling runs inside this job, so a cancel also stops events not yet delivered.
        createAccountJob = coroutineScope.launch(dispatcher.ioDispatcher) {
            accountRepository.createAccount(form)
                .catch { e ->
                    Logger.instance.logError{"ex=$e"}
                    // catch only sees exceptions thrown by the repository flow, not by the collect
                    // block below. The error event is sent from a new coroutine on the io
                    // dispatcher, so it does not reach the listener on the main dispatcher, and it
                    // is a child of coroutineScope rather than of createAccountJob.
                    coroutineScope.launch(dispatcher.ioDispatcher) {
                        createAccountStateCallback.onEvent(SignUpState.Error(ErrorStrings.getExceptionMessage(e)))
                    }
                }
                .collect { state ->
                    withContext(dispatcher.mainDispatcher) {
                        // Each emitted ApiState is handled on the main thread, where the listener
                        // may touch its views, before the next one is collected, so the listener
                        // sees states in emission order.
                        when (state) {
                            is ApiState.Loading -> {
                                Logger.instance.logInfo { "ApiState.Loading" }
                                createAccountStateCallback.onEvent(SignUpState.Submitting(form))
                            }
                            is ApiState.Success -> {
                                Logger.instance.logInfo { "ApiState.Success" }
                                eventAnalytics.trackScreen(ScreenName.SIGN_UP_CREATE_USER_SUCCESS)
                                // The analytics screen event is recorded before the listener is
                                // told, so it is logged even if the listener navigates away at
                                // once.
                                createAccountStateCallback.onEvent(SignUpState.Success(state.model.token))
                            }
                            is ApiState.Error -> {
                                Logger.instance.logInfo { "ApiState.Error" }
                                val ex = state.throwable
                                // A FormException may yield two events through reportFormErrors,
                                // while any other throwable yields exactly one Error whose text
                                // comes from ErrorStrings.
                                if (ex is FormException) {
                                    Logger.instance.logInfo { "FormException" }
                                    reportFormErrors(ex)
                                } else {
                                    Logger.instance.logInfo { "ApiState Error else" }
                                    createAccountStateCallback.onEvent(SignUpState.Error(ErrorStrings.getExceptionMessage(ex)))
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Sends OpenCaResidentsPrivacyPolicy with the given URL; handleState calls it for Initial,
     * passing the value stored under californiaPrivacyPolicy.
     */
    private fun showPrivacyPolicy(caResidentsPrivacyPolicyUrl: String) {
        Logger.instance.logDebug {"caResidentsPrivacyPolicyUrl=${caResidentsPrivacyPolicyUrl}"}
        createAccountStateCallback.onEvent(SignUpState.OpenCaResidentsPrivacyPolicy(caResidentsPrivacyPolicyUrl))
    }

    /**
     * Sends OpenPrivacyPolicy with the given URL; handleState calls it for Closed, passing the
     * value stored under privacyPolicy.
     */
    private fun showCaResidentsPolicy(privacyPolicyUrl: String){
        Logger.instance.logDebug {"privacyPolicyUrl=${privacyPolicyUrl}"}
        createAccountStateCallback.onEvent(SignUpState.OpenPrivacyPolicy(privacyPolicyUrl))
    }


    /**
     * Fetches the location by its id and reports Loading as Dismissed, Success as SuccessLocation
     * with the fetched model, and Error as an Error message.
     */
    private fun getUpdatedLocationFor(location: Location) {
        Logger.instance.logDebug {"location=$location"}
        locationJob?.cancel()
        // onEach sits upstream of flowOn, so both the fetch and the per-state callbacks run on the
        // io dispatcher; unlike account creation, location events reach the listener off the main
        // dispatcher. launchIn starts collecting right away and returns the Job that is kept for
        // cancellation.
        locationJob = accountRepository
            .fetchLocation(location.id)
            .onEach { locationState ->
                Logger.instance.logInfo{"onEach: locationRetrievalFlowCollection  locationState=$locationState"}
                when (locationState) {
                    is ApiState.Loading -> {
                        Logger.instance.logInfo { "ApiState.Loading" }
                        createAccountStateCallback.onEvent(SignUpState.Dismissed)
                    }
                    is ApiState.Success -> {
                        Logger.instance.logInfo { "ApiState.Success" }
                        val loc = locationState.model
                        createAccountStateCallback.onEvent(SignUpState.SuccessLocation(loc))
                    }
                    is ApiState.Error -> {
                        Logger.instance.logInfo { "ApiState.Error" }
                        val ex = locationState.throwable
                        createAccountStateCallback.onEvent(SignUpState.Error(ErrorStrings.getExceptionMessage(ex)))
                    }
                }
            }.flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

    }

    /**
     * Only AccountFormErrors is mapped field by field; any other formErrors type collapses into
     * one generic Error built from the exception.
     */
    private fun reportFormErrors(exception: FormException) {
        Logger.instance.logDebug()
        when (val formErrors = exception.formErrors) {
            is AccountFormErrors -> {
                Logger.instance.logInfo{ "AccountFormErrors"}
                // A linked set keeps insertion order, so errors always reach the listener as first
                // name, last name, email, password, phone, location, waiver, whatever order the
                // server used. Each field contributes at most its first message. If every field
                // list is empty, InValid is still sent, with an empty set.
                val resultErrors = linkedSetOf<ValidationError>()
                if (formErrors.firstName.isNotEmpty()) resultErrors.add(ValidationError.FirstName(formErrors.firstName.first()))
                if (formErrors.lastName.isNotEmpty()) resultErrors.add(ValidationError.LastName(formErrors.lastName.first()))

                if (formErrors.email.isNotEmpty()) resultErrors.add(ValidationError.Email(formErrors.email.first()))

                if (formErrors.password.isNotEmpty()) resultErrors.add(ValidationError.Password(formErrors.password.first()))

                if (formErrors.phoneNumber.isNotEmpty()) resultErrors.add(ValidationError.PhoneNumber(formErrors.phoneNumber.first()))

                if (formErrors.homeLocationId.isNotEmpty()) resultErrors.add(ValidationError.Location(formErrors.homeLocationId.first()))

                if (formErrors.waiver.isNotEmpty()) resultErrors.add(ValidationError.Waiver(formErrors.waiver.first()))

                createAccountStateCallback.onEvent(SignUpState.InValid(resultErrors))
                // A non-field error is sent after InValid, and only its first message. So for
                // firstName ["Required"] plus non_field_errors ["Try later"], the listener gets
                // InValid with one FirstName error, then Error("Try later").
                if (formErrors.non_field_errors.isNotEmpty())
                    createAccountStateCallback.onEvent(SignUpState.Error(formErrors.non_field_errors.first()))
            }
            else -> {
                Logger.instance.logInfo{ "exception.formErrors else"}
                createAccountStateCallback.onEvent(SignUpState.Error(ErrorStrings.getExceptionMessage(exception)))
            }
        }
    }

    /**
     * Returns immediately; the stored tenant configuration arrives later as SuccessConfiguration,
     * sent from the io dispatcher. handleState calls this for Loading.
     */
    fun getConfigurationFromSharedPrefs() {
        Logger.instance.logDebug()
        coroutineScope.launch(dispatcher.ioDispatcher) {
            // Fetching the stored data from the SharedPreference
            val tenantConfig = sharedPrefsRepository.getTenantConfig()
            createAccountStateCallback.onEvent(SignUpState.SuccessConfiguration(tenantConfig))
        }
    }

    /**
     * Returns immediately; the stored legal data arrives later as ReceivedLegal, sent from the io
     * dispatcher. handleState calls this for Idle.
     */
    fun getLegalFromSharedPrefs() {
        Logger.instance.logDebug()
        coroutineScope.launch(dispatcher.ioDispatcher) {
            // Fetching the stored data from the SharedPreference
            val legal = sharedPrefsRepository.getLegal()
            createAccountStateCallback.onEvent(SignUpState.ReceivedLegal(legal))
        }
    }

    /**
     * Single entry point for UI input: each state either starts a request, opens a policy, is
     * echoed back, or is only logged.
     */
    fun handleState(state: SignUpState) {
        Logger.instance.logDebug {"state=${state}"}
        // Both policy URLs are read on every call, whatever the state, though only Closed and
        // Initial use them; a missing key yields null because of the null default.
        val preferences = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)

        val prefKey = TenantConfigStore.privacyPolicy
        val privacyPolicyUrl = preferences.getString(prefKey, null)
        Logger.instance.logDebug(message = KeyValueLog(prefKey, privacyPolicyUrl))

        val caResidenceKey = TenantConfigStore.californiaPrivacyPolicy
        val caResidentsPrivacyPolicyUrl = preferences.getString(caResidenceKey, null)
        Logger.instance.logDebug(message = KeyValueLog(caResidenceKey, caResidentsPrivacyPolicyUrl))


        // InValid starts no request and is handed straight back to the listener unchanged.
        if (state is SignUpState.InValid){
            Logger.instance.logInfo{ "SignUpState.InValid"}
            createAccountStateCallback.onEvent(state)
        }else{
            when(state){
                is SignUpState.Submitting -> {
                    Logger.instance.logInfo{ "SignUpState.Submitting"}
                    // Any submission already in flight is cancelled inside createAccount, so two
                    // quick submits leave only the second one reporting.
                    createAccount(state.accountForm)
                }
                is SignUpState.Idle -> {
                    Logger.instance.logInfo{ "SignUpState.Idle"}
                    getLegalFromSharedPrefs()
                }
                is SignUpState.Loading -> {
                    Logger.instance.logInfo{ "SignUpState.Loading"}
                    getConfigurationFromSharedPrefs()
                }
                is SignUpState.FetchLocation -> {
                    Logger.instance.logInfo{ "SignUpState.FetchLocation"}
                    getUpdatedLocationFor(state.location)
                }
                is SignUpState.Closed -> {
                    Logger.instance.logInfo{ "SignUpState.Closed"}
                    // With no stored privacyPolicy value, Closed produces no event at all.
                    if (privacyPolicyUrl != null){
                        Logger.instance.logInfo { "privacyPolicyUrl=$privacyPolicyUrl" }
                        showCaResidentsPolicy(privacyPolicyUrl)
                    }
                }
                is SignUpState.Initial -> {
                    Logger.instance.logInfo{ "SignUpState.Initial"}
                    // With no stored californiaPrivacyPolicy value, Initial produces no event at
                    // all.
                    if (caResidentsPrivacyPolicyUrl != null) {
                        Logger.instance.logInfo { "caResidentsPrivacyPolicyUrl=$caResidentsPrivacyPolicyUrl" }
                        showPrivacyPolicy(caResidentsPrivacyPolicyUrl)
                    }
                }
                is SignUpState.Success -> {
                    Logger.instance.logInfo{ "SignUpState.Success"}
                }
                is SignUpState.Error -> {
                    Logger.instance.logInfo{ "FIXME: SignUpState.Error"}
                    TODO()
                }
                is SignUpState.Retry -> {
                    Logger.instance.logInfo{ "SignUpState.Retry"}
                    // Retry is echoed back without resubmitting; the listener decides what a retry
                    // does.
                    createAccountStateCallback.onEvent(SignUpState.Retry)
                }
                else -> {
                    // Any state without its own branch sends nothing to the listener and only logs
                    // a warning.
                    Logger.instance.logWarning { "Unexpected State: $state" }
                }
            }
        }

    }
}

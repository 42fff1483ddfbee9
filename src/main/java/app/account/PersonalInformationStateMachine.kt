/*
 * Turns screen actions on a personal-information form into repository calls and streams the
 * resulting ApiState values back to a ViewRenderer as AccountState values. Account fetch, country
 * lookup and form save are each collected as a flow on the IO dispatcher, and each keeps its own
 * Job that is cancelled before the same request starts again. The last fetched account is cached
 * and later read when address components are built for a country, so a country loaded before the
 * account arrives gets empty address fields. Flagging the user as a minor runs as a separate
 * coroutine chain that only logs its outcome. Two injected relays are subscribed at construction
 * and forward messages and refresh requests straight to the renderer.
 */
package app.account

import javax.inject.Inject
import android.content.res.Resources
import analytics.AnalyticsTracker
import analytics.UserAction
import app.adapter.Component
import app.components.InternationalAddressComponent
import app.core.DispatcherProvider
import app.core.ErrorStrings
import app.repository.AccountRepository
import app.repository.CountryRepository
import app.signup.state.ValidationError
import app.tracing.Logger.logEnter
import app.tracing.Logger.logStart
import app.tracing.Logger.logVerbose
import app.tracing.Logger.logWarning
import app.ui.ComponentsStateHolder
import app.ui.FlowSource
import app.ui.ObservableResponse
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FieldLabelResponse
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.homelifestyleclub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every public entry point goes through onAction or getFieldValue, and all results reach the UI
 * only through stateCallback.render, never through return values.
 */
@JvmSuppressWildcards
class PersonalInformationStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: ViewRenderer,
    private val accountRepository: AccountRepository,
    private val countryRepository: CountryRepository,
    private val resources: Resources,
    private val eventAnalytics: AnalyticsTracker,
    messageEventReceiver: FlowSource<ObservableResponse>,
    refreshEventRelay: ComponentsStateHolder,
) {

    /**
     * Handle of the running account fetch, cancelled by retrieveCurrentUser before it starts a new
     * one so an older response cannot render over a newer one.
     */
    private var userRetrievalJob: Job? = null
    /**
     * Handle of the running save request, replaced on every updateCurrentUser call.
     */
    private var updateJob: Job? = null
    /**
     * Handle of the running country lookup, replaced on every retrieveCountry call.
     */
    private var countryJob: Job? = null
    /**
     * Parent Job for the minor-flag coroutine, non-null from init onward and swapped for a fresh
     * Job on each call.
     */
    private var minorJob: Job
    /**
     * Set only when the account fetch succeeds; buildAddressComponents reads it, and while it is
     * null every address field is prefilled with an empty string.
     */
    private var account: Account? = null

    /**
     * Both relay subscriptions are launched in coroutineScope, so they keep forwarding events
     * until that scope is cancelled.
     */
    init {
        logStart()
        messageEventReceiver.flow
            .onEach {
                logVerbose { "messageEventReceiver: $it" }
                // Each relayed response is shown as a plain message without going through the form
                // error handling.
                stateCallback.render(AccountState.Message(it.message))
            }.flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)

        refreshEventRelay.flow
            .onEach {
                logVerbose { "refreshEventRelay: $it" }
                // A refresh event only renders AccountState.Initial; it does not fetch anything
                // here.
                stateCallback.render(AccountState.Initial)
            }.flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)

        // Assigned here because the property has no initializer, so updateAccountUserAsAMinor can
        // always cancel it.
        minorJob = Job()
    }

    /**
     * Builds one InternationalAddressComponent per address field of the country, in the country's
     * field order, prefilling each from the cached account. For example, fields city and
     * postal_code produce two components whose values are account.city and account.postalCode.
     */
    private fun buildAddressComponents(country: Country): List<Component> {
        logEnter()
        val components: MutableList<Component> = mutableListOf()
        country.addressFormat.addressFields.forEach { address: FieldLabelResponse ->
            logVerbose { "address.label=${address.label} address.field=${address.field}" }
            components.add(
                InternationalAddressComponent(address.label, address.field, getFieldValue(account, address.field))
            )
        }
        logVerbose { "components=$components" }
        return components
    }

    /**
     * Maps a FormException to UI state. For AccountFormErrors it collects the first message of
     * each non-empty field list; any other error type becomes a single message.
     */
    private fun showFormErrors(formException: FormException) {
        logEnter()
        when (val errors = formException.formErrors) {
            is AccountFormErrors -> {
                logVerbose { "AccountFormErrors" }
                // Only the first message per field is kept, so a field with two errors shows one,
                // and a field with none adds nothing.
                val validationErrorStateList = mutableSetOf<ValidationError>()
                errors.firstName.firstOrNull()?.let { validationErrorStateList.add(ValidationError.FirstName(it)) }
                errors.lastName.firstOrNull()?.let { validationErrorStateList.add(ValidationError.LastName(it)) }
                errors.email.firstOrNull()?.let { validationErrorStateList.add(ValidationError.Email(it)) }
                errors.phoneNumber.firstOrNull()?.let { validationErrorStateList.add(ValidationError.PhoneNumber(it)) }
                errors.birthDate.firstOrNull()?.let { validationErrorStateList.add(ValidationError.BirthDate(it)) }
                errors.pronouns.firstOrNull()?.let { validationErrorStateList.add(ValidationError.Pronouns(it)) }
                errors.homeLocationId.firstOrNull()?.let { validationErrorStateList.add(ValidationError.HomeLocation(it)) }
                errors.country.firstOrNull()?.let { validationErrorStateList.add(ValidationError.Country(it)) }
                errors.address1.firstOrNull()?.let { validationErrorStateList.add(ValidationError.Address1(it)) }
                errors.address2.firstOrNull()?.let { validationErrorStateList.add(ValidationError.Address2(it)) }
                errors.address3.firstOrNull()?.let { validationErrorStateList.add(ValidationError.Address3(it)) }
                errors.city.firstOrNull()?.let { validationErrorStateList.add(ValidationError.City(it)) }
                errors.stateProvince.firstOrNull()?.let { validationErrorStateList.add(ValidationError.State(it)) }
                errors.postalCode.firstOrNull()?.let { validationErrorStateList.add(ValidationError.PostalCode(it)) }
                errors.addressSortingCode.firstOrNull()
                    ?.let { validationErrorStateList.add(ValidationError.AddressSortingCode(it)) }
                errors.ecName.firstOrNull()?.let { validationErrorStateList.add(ValidationError.ECName(it)) }
                errors.ecRelationship.firstOrNull()?.let { validationErrorStateList.add(ValidationError.ECRelationship(it)) }
                errors.ecEmail.firstOrNull()?.let { validationErrorStateList.add(ValidationError.ECEmail(it)) }
                errors.ecPhoneNumber.firstOrNull()?.let { validationErrorStateList.add(ValidationError.ECPhoneNumber(it)) }
                // Invalid is rendered even when the set is empty, and a message always follows it
                // in this branch.
                stateCallback.render(AccountState.Invalid(validationErrorStateList))
                // A server-wide error wins over the generic text; for example non_field_errors of
                // ["Try later", "x"] shows "Try later".
                if (errors.non_field_errors.isNotEmpty()) {
                    val message = errors.non_field_errors.first()
                    stateCallback.render(AccountState.Message(message))
                } else {
                    val message = resources.getString(R.string.form_error_msg)
                    stateCallback.render(AccountState.Message(message))
                }
            }
            else -> {
                logVerbose { "formException.formErrors else" }
                // FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE is passed as the fallback text for
                // getExceptionMessage.
                val message = ErrorStrings.getExceptionMessage(formException, FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE)
                stateCallback.render(AccountState.Message(message))
            }
        }
    }

    /**
     * Loads a country and, on success, rebuilds the address form from that country's address
     * format.
     */
    private fun retrieveCountry(countryCode: String?) {
        logEnter { "countryCode=$countryCode" }
        // Stops collecting an earlier lookup so a slow response for a previous country cannot
        // replace the newer one.
        countryJob?.cancel()
        countryJob = countryFlow(countryCode)
            .onEach {
                logVerbose { "onEach: currentUserCountryFlowCollection  countryState=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        logVerbose { "ApiState.Loading" }
                        stateCallback.render(AccountState.Dismissed)
                    }
                    is ApiState.Success -> {
                        logVerbose { "ApiState.Success" }
                        // CountrySuccess is rendered before the components, so the renderer
                        // receives the country first and the fields built for it second.
                        stateCallback.render(AccountState.CountrySuccess(it.model))
                        stateCallback.render(AccountState.ComponentsUpdated(buildAddressComponents(it.model)))
                    }
                    is ApiState.Error -> {
                        logVerbose { "ApiState.Error" }
                        when (val throwable = it.throwable) {
                            is FormException -> {
                                logVerbose { "FormException" }
                                showFormErrors(throwable)
                            }
                            else -> {
                                logVerbose { "ApiState Error else" }
                                stateCallback.render(AccountState.Message(ErrorStrings.getExceptionMessage(it.throwable)))
                            }
                        }
                        // Rendered after the error state or message in every error case.
                        stateCallback.render(AccountState.Loading)
                    }
                }
            }.flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Retrieves the current user.
     */
    private fun retrieveCurrentUser() {
        logEnter()
        // Cancels any fetch still running so only the latest call's states render.
        userRetrievalJob?.cancel()
        userRetrievalJob = accountRepository.fetchAccount()
            .onEach {
                logVerbose { "onEach: currentUserRetrievalFlowCollection  personalInformationState=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        logVerbose { "ApiState.Loading" }
                        stateCallback.render(AccountState.Dismissed)
                    }
                    is ApiState.Success -> {
                        logVerbose { "ApiState.Success" }
                        // Cached before rendering, so a country loaded after this point prefills
                        // its address fields from this account.
                        account = it.model
                        stateCallback.render(AccountState.Success(it.model))
                    }
                    is ApiState.Error -> {
                        logVerbose { "ApiState.Error" }
                        when (val throwable = it.throwable) {
                            is FormException -> {
                                logVerbose { "FormException" }
                                showFormErrors(throwable)
                            }
                            else -> {
                                logVerbose { "ApiState Error else" }
                                stateCallback.render(AccountState.Message(ErrorStrings.getExceptionMessage(it.throwable)))
                            }
                        }
                        stateCallback.render(AccountState.Loading)
                    }
                }
            }.flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Picks the lookup: a null or empty code asks for the first country, any other code asks for
     * that country. For example, "" calls getFirstCountry, while "CA" calls
     * getCountryForCode("CA").
     */
    private fun countryFlow(countryCode: String?): Flow<ApiState<Country>> {
        logEnter { "countryCode=$countryCode" }
        return if (countryCode.isNullOrEmpty()) {
            countryRepository.getFirstCountry()
        } else {
            countryRepository.getCountryForCode(countryCode)
        }
    }

    /**
     * Makes call to repo to update user as a minor
     */
    private fun updateAccountUserAsAMinor(userAMinor: Boolean) {
        logEnter()
        // Cancelling the old Job and creating a new one means a second call stops the first chain
        // before starting its own.
        minorJob.cancel()
        minorJob = Job()
        // Adding minorJob to the context makes this coroutine a child of that Job, which is why
        // cancelling minorJob reaches it.
        coroutineScope.launch(dispatcher.getIoDispatcher() + minorJob) {
            // Suspends until the repository answers; a false result ends the coroutine silently.
            val isUpdated = accountRepository.setAnalyticsOptIn(userAMinor)
            if (isUpdated) {
                // The submission is collected inside the copy flow's collector, so each Success of
                // the copy starts one full submission before the next copy state is handled.
                accountRepository.fetchTrackingConsentCopy()
                    .collect { state ->
                        when (state) {
                            is ApiState.Success -> {
                                logVerbose { "ApiState.Success->$state" }
                                val updatedForm =
                                    accountRepository.buildTrackingConsentForm(state.model.version, false, false)
                                accountRepository.submitTrackingConsent(updatedForm)
                                    .filter {
                                        logVerbose { "filtering->$it" }
                                        it !is ApiState.Loading
                                    }
                                    .collect { completionState ->
                                        when (completionState) {
                                            is ApiState.Success -> {
                                                logVerbose { "ApiState.Success -> ${completionState.model}" }
                                            }
                                            is ApiState.Error -> {
                                                logVerbose { "ApiState.Error: error-> ${completionState.throwable.message}" }
                                            }
                                            else -> {
                                                logWarning { "unexpected it=$completionState" }
                                            }
                                        }
                                    }
                            }
                            is ApiState.Loading -> {
                                logVerbose { "ApiState.Loading" }
                            }
                            is ApiState.Error -> {
                                // Errors from the copy fetch are only logged, and the user sees
                                // nothing.
                                logVerbose { "ApiState.Error: error->${state.throwable.message}" }

                            }
                        }
                    }
            }
        }
    }

    /**
     * Saves the form and reports the outcome through the renderer.
     */
    private fun updateCurrentUser(form: PersonalInformationForm) {
        logEnter()
        // The tap is tracked before the request starts, so it is counted even when the save later
        // fails.
        eventAnalytics.userTapped(UserAction.PERSONAL_INFO_SAVE_TAPPED)

        // Cancels an earlier save still in progress so only the latest save reports its result.
        updateJob?.cancel()
        updateJob = accountRepository.updatePersonalInformation(form)
            .onEach {
                logVerbose { "onEach: personalInformationState=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        logVerbose { "ApiState.Loading" }
                        stateCallback.render(AccountState.Dismissed)
                    }
                    is ApiState.Success -> {
                        logVerbose { "ApiState.Success" }
                        stateCallback.render(AccountState.Success(it.model))
                        // The success message is rendered after the updated account, so both reach
                        // the renderer.
                        val message = resources.getString(R.string.person_info_updated_msg)
                        stateCallback.render(AccountState.Message(message))
                    }
                    is ApiState.Error -> {
                        logVerbose { "ApiState.Error" }
                        // Field-level errors go to showFormErrors; any other error becomes one
                        // message.
                        when (val throwable = it.throwable) {
                            is FormException -> {
                                logVerbose { "FormException" }
                                showFormErrors(throwable)
                            }
                            else -> {
                                logVerbose { "ApiState Error else" }
                                val message = ErrorStrings.getExceptionMessage(it.throwable)
                                stateCallback.render(AccountState.Message(message))
                            }
                        }
                        stateCallback.render(AccountState.Loading)
                    }
                }
            }.flowOn(dispatcher.getIoDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Maps an address field key to the matching account property. For example "city" returns
     * account.city. An unknown key, a null account or a null property all give "".
     */
    fun getFieldValue(account: Account?, field: String): String {
        logEnter { "field=$field" }
        val content = account?.let {
            when (field) {
                "postal_code" -> {
                    it.postalCode
                }
                "address_line_one" -> {
                    it.addressLine1
                }
                "address_line_two" -> {
                    it.addressLine2
                }
                "address_line_three" -> {
                    it.addressLine3
                }
                "city" -> {
                    it.city
                }
                "state_province" -> {
                    it.stateProvince
                }
                "address_sorting_code" -> {
                    it.addressSortingCode
                }
                else -> null
            }
        } ?: ""
        logVerbose { "content=$content" }
        return content
    }

    /**
     * Handle PersonalInfoAction.
     */
    fun onAction(action: PersonalInfoAction) {
        logEnter()
        // Dispatches each action to the private method that runs its request. No result is
        // returned, and outcomes reach the UI only through stateCallback.
        when (action) {
            is PersonalInfoAction.Start -> {
                logVerbose { "PersonalInformationAction.Retrieve" }
                retrieveCurrentUser()
            }
            is PersonalInfoAction.RetrieveCountry -> {
                logVerbose { "PersonalInformationAction.RetrieveCountry" }
                retrieveCountry(action.countryCode)
            }
            is PersonalInfoAction.UpdatePersonalInformation -> {
                logVerbose { "PersonalInformationAction.UpdateAccount" }
                updateCurrentUser(action.personalInformationForm)
            }
            is PersonalInfoAction.UpdateUserAsAMinor -> {
                logVerbose { "PersonalInformationAction.UpdateUserAsAMinor" }
                updateAccountUserAsAMinor(action.isUserAMinor)
            }
        }
    }

}

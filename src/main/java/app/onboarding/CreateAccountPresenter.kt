/*
 * Turns screen callbacks into SignUpState values and hands each one to
 * CreateAccountStateMachine.handleState, which decides what happens next. Only the injected state
 * machine and pattern helper are kept, so every call stands alone and calls may come in any order.
 * submitAccount is the one path with logic: it checks the form fields, gathers every failure into
 * one set, and sends either InValid with that set or Submitting with a built CreateAccountForm.
 * Error texts are read from GrittyApplication resources, so that application instance must exist
 * before submitAccount runs.
 */
package app.onboarding

import app.core.PatternsUtil
import app.signup.state.SignUpState
import app.signup.state.ValidationError
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.TruncatedLocation
import com.caldano.gritty.repository.models.Location
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class CreateAccountPresenter @Inject constructor(
    private val createAccountStateMachine: CreateAccountStateMachine,
    private val patternsUtil: PatternsUtil
) {

    /**
     * Runs once per presenter instance, at construction.
     */
    init {
        Logger.instance.logTrace()
    }

    fun onNextClicked() {
        Logger.instance.logCheckpoint()
        // Sends SignUpState.Idle; what that state triggers is decided inside the state machine.
        createAccountStateMachine.handleState(SignUpState.Idle)
    }

    fun onLocationSelected( location: Location) {
        Logger.instance.logCheckpoint()
        createAccountStateMachine.handleState(SignUpState.FetchLocation(location))
    }

    fun onBackClicked() {
        Logger.instance.logCheckpoint()
        createAccountStateMachine.handleState(SignUpState.Loading)
    }

    fun onErrorReceived(error: ValidationError) {
        Logger.instance.logCheckpoint()
        // Wraps the single error in a one-element set, the same shape submitAccount sends for
        // InValid.
        createAccountStateMachine.handleState(SignUpState.InValid(setOf(error)))
    }

    fun onCancelClicked() {
        Logger.instance.logCheckpoint()
        createAccountStateMachine.handleState(SignUpState.Retry)
    }

    fun submitAccount(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phoneNumber: String,
        pronouns: String,
        waiverAccepted: Boolean,
        emailOptIn: Boolean,
        telviMex: Boolean,
        location: Location?,
        referralCode: String?,
        promoCode: String?
    ) {
        Logger.instance.logCheckpoint()

        // The checks do not stop at the first failure, so a blank first name plus a 5-character
        // password yields a two-element set.
        val errors = mutableSetOf<ValidationError>()
        if (firstName.isBlank()) {
            val error = GrittyApplication.getInstance().resources.getString(R.string.empty_first_name)
            errors.add(ValidationError.FirstName(error))
        }
        if (lastName.isBlank()) {
            val error = GrittyApplication.getInstance().resources.getString(R.string.empty_last_name)
            errors.add(ValidationError.LastName(error))
        }
        // The blank check comes first, so blank input reports invalid_email without reaching
        // patternsUtil.
        if (email.isBlank() || !patternsUtil.isEmail(email)) {
            val error = GrittyApplication.getInstance().resources.getString(R.string.invalid_email)
            errors.add(ValidationError.Email(error))
        }

        // Only length is checked, and spaces count: "abcdefgh" (8) passes, "abcdefg" (7) fails.
        // Phone number, pronouns, location and the two codes are never validated.
        if (password.length < 8) {
            val error = GrittyApplication.getInstance().resources.getString(R.string.invalid_password)
            errors.add(ValidationError.Password(error))
        }
        if (!waiverAccepted) {
            val error = GrittyApplication.getInstance().resources.getString(R.string.waiver_disabled)
            errors.add(ValidationError.Waiver(error))
        }
        // Any error blocks submission, and the form is built only when the set is empty.
        if (errors.isNotEmpty()) {
            createAccountStateMachine.handleState(SignUpState.InValid(errors))
        } else {
            // A null location gives a null homeLocation; otherwise only its id is kept.
            val locationId = location?.run { TruncatedLocation(id) }
            val account = CreateAccountForm(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    password = password,
                    phoneNumber = phoneNumber,
                    pronouns = pronouns,
                    homeLocation = locationId,
                    marketingEnabled = emailOptIn,
                    smsEnabled = telviMex,
                    waiverEnabled = waiverAccepted,
                    emailOptInCopy = referralCode,
                    telviMexCopy = promoCode
            )
            // The presenter only hands the form over; any sending happens beyond handleState.
            createAccountStateMachine.handleState(SignUpState.Submitting(account))
        }
    }

    fun onTermsClicked() {
        Logger.instance.logCheckpoint()
        createAccountStateMachine.handleState(SignUpState.Initial)
    }

    fun onPrivacyClicked() {
        Logger.instance.logCheckpoint()
        createAccountStateMachine.handleState(SignUpState.Closed)
    }
}

/*
 * Shows and edits the user's personal details: name, email, phone, birth date, pronouns, home
 * location, country with an international address form, and an emergency contact. User actions go
 * as PersonalInfoAction values to the injected state machine. AccountState values come back
 * through render, where an observable delegate turns them into UI work once the lifecycle is
 * started. Address rows come from ComponentsUpdated lists shown by a RecyclerView adapter. A row
 * is found by matching its hint against the id of the component with a given field name. The
 * binding exists only between onCreateView and onDestroyView, and the members that touch it rely
 * on that window.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.components.ComponentViewHolderFactory
import app.components.InternationalAddressComponent
import app.core.AppPreferences
import app.core.KeyValueLog
import app.core.PicassoWrapper
import app.core.formatShortDate
import app.core.toIsoDateString
import app.core.withArgs
import ui.locationselect.CountryDialogFragment
import ui.locationselect.LocationSelectDialogFragment
import ui.locationselect.ProfileImageDialogFragment
import app.navigation.ToolbarFragment
import app.adapter.Component
import app.adapter.ComponentAdapter
import app.repository.TenantConfigStore
import app.tracing.Logger
import app.ui.CheckoutViewModel
import app.ui.ComponentsStateHolder
import app.ui.binding2.PersonalInformationFormBinding
import app.ui.getTrimmedTextOrNull
import app.ui.loadImage
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import app.signup.state.ValidationError
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.api.models.TruncatedLocation
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.getFormattedBirthDate
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.homelifestyleclub.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.Delegates
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Implements ViewRenderer so AccountState values arrive through render. Implements
 * HasAndroidInjector so child fragments can obtain childFragmentInjector through androidInjector.
 */
class PersonalInformationFragment : ToolbarFragment(), HasAndroidInjector,
    ViewRenderer {

    // region Injected properties
    @Inject
    lateinit var preferenceHelper: AppPreferences

    /**
     * Handed to the lazily built addressAdapter, so the adapter must not be touched before
     * injection has run.
     */
    @Inject
    lateinit var componentFactory: ComponentViewHolderFactory

    /**
     * Passed to loadImage when populateForm shows the profile image.
     */
    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    /**
     * Returned from androidInjector for child fragments.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * The tenant config decides in setupListeners whether password change and email editing are
     * offered. Its companion keys brandName and arePronounsEnabled are read from
     * preferenceHelper's config preferences.
     */
    @Inject
    lateinit var sharedPrefsRepository: TenantConfigStore

    /**
     * Receives every action this fragment issues: Start, UpdatePersonalInformation,
     * RetrieveCountry and UpdateUserAsAMinor.
     */
    @Inject
    lateinit var piStateMachine: PersonalInformationStateMachine

    /**
     * Used for back navigation and to push the change-password and delete-account screens.
     */
    @Inject
    lateinit var navigator: Navigator

    /** The relays its state machine reads, for the profile image dialog that opens beside it. */
    @Inject
    lateinit var messageEventRelay: CheckoutViewModel

    @Inject
    lateinit var refreshEventRelay: ComponentsStateHolder
    // endregion

    // region Private properties
    private var binding: PersonalInformationFormBinding? = null
    /**
     * Country list cached for the country dialog. It starts empty in init and is refilled from the
     * dialog's own state machine after each selection, so the first dialog is built with an empty
     * list.
     */
    private var countries: List<Country>
    /**
     * Set only by a Success state and passed as an argument to the change-password and
     * delete-account screens. It stays null until Success has been rendered.
     */
    private var account: Account? = null
    /**
     * Toolbar title resource supplied to ToolbarFragment.
     */
    override val titleResId = R.string.personal_information
    /**
     * Returned by isNavigationUpEnabled, so the up arrow is always enabled.
     */
    private val showToolbar = true
    /**
     * Latest component list from ComponentsUpdated, used to map an address field name to the id
     * shown as a row hint. While it is null, every address lookup yields an empty string.
     */
    private var internationalAddressComponents: List<Component>? = null
    /**
     * Set from the account in populateForm or from the location dialog. On save only its id is
     * sent, inside a TruncatedLocation.
     */
    private var homeLocation: Location? = null
    /**
     * Birth date as UTC-midnight epoch millis, set by populateForm's parse or by the date picker.
     * When it is null, the form is submitted without a birth date, and the picker opens on its
     * default selection instead.
     */
    private var birthDateMillis: Long? = null
    /**
     * Set by the country dialog or a CountrySuccess state. Its countryInitials are the country
     * value sent on save.
     */
    private var selectedCountry: Country? = null
    /**
     * Lazy because componentFactory is only injected after construction. It is first created when
     * setupListeners attaches it to the RecyclerView.
     */
    private val addressAdapter by lazy { ComponentAdapter(componentFactory) }
    // endregion

    init {
        Logger.instance.logStart()
        // The property has no initializer at its declaration, so it is assigned here.
        countries = emptyList()
    }

    /**
     * Routes each error to its field. Name errors are set on the EditText, other top-level errors
     * on their TextInputLayout, and address errors on the matching address row by field name.
     * Unknown error types are only logged.
     */
    private fun applyValidationErrors(validationErrors: Set<ValidationError>) {
        validationErrors.forEach { error ->
            Logger.instance.logStep()
            when (error) {
                is ValidationError.FirstName -> binding!!.editTextFirstName.error = error.errorMessage
                is ValidationError.LastName -> binding!!.editTextLastName.error = error.errorMessage
                is ValidationError.Email -> binding!!.inputLayoutEmail.error = error.errorMessage
                is ValidationError.PhoneNumber -> binding!!.inputLayoutPhoneNumber.error = error.errorMessage
                is ValidationError.BirthDate -> binding!!.inputLayoutBirthDate.error = error.errorMessage
                is ValidationError.Pronouns -> binding!!.inputLayoutPronounsPi.error = error.errorMessage
                is ValidationError.HomeLocation -> binding!!.homeLocationSelectorLayout.error = error.errorMessage
                is ValidationError.Address1 -> setAddressFieldError("address_line_one", error.errorMessage)
                is ValidationError.Address2 -> setAddressFieldError("address_line_two", error.errorMessage)
                is ValidationError.Address3 -> setAddressFieldError("address_line_three", error.errorMessage)
                is ValidationError.City -> setAddressFieldError("city", error.errorMessage)
                is ValidationError.State -> setAddressFieldError("state_province", error.errorMessage)
                is ValidationError.PostalCode -> setAddressFieldError("postal_code", error.errorMessage)
                is ValidationError.AddressSortingCode -> setAddressFieldError("address_sorting_code", error.errorMessage)
                is ValidationError.ECEmail -> binding!!.inputLayoutEcEmail.error = error.errorMessage
                else -> Logger.instance.logUnexpected { "unexpected validationError=$error" }
            }
        }
    }

    /**
     * When no row matches (the id is unknown, or the row has no bound view holder),
     * findAddressFieldView returns null and the error is not shown anywhere.
     */
    private fun setAddressFieldError(addressComponentFieldNameId: String, message: String) {
        Logger.instance.logStep()
        val recyclerView = binding!!.recyclerviewInternationalAddress
        val addressFieldView = findAddressFieldView(
            addressComponentFieldNameId, recyclerView, internationalAddressComponents
        )
        addressFieldView?.findViewById<TextInputEditText>(R.id.international_address_line)?.error = message
    }

    /**
     * Writes only the selector text; selectedCountry is tracked separately by the callers.
     */
    private fun setCountryName(countryName: String) {
        Logger.instance.logStep()
        binding!!.countrySelector.setText(countryName)
    }

    /**
     * Needs a live binding, so it runs from onViewCreated after inflation. It wires every click
     * and text listener and attaches the address adapter.
     */
    private fun setupListeners() {
        Logger.instance.logStep()

        // With custom client auth, the password controls are hidden and email becomes
        // non-focusable. In that case the email error-clearing listener below is never installed.
        if (sharedPrefsRepository.getTenantConfig().isCustomClientAuthEnabled) {
            binding!!.changePasswordButton.visibility = View.GONE
            binding!!.passwordLabel.visibility = View.GONE
            binding!!.editTextEmail.isFocusable = false
            binding!!.editTextEmail.isFocusableInTouchMode = false
        } else {
            binding!!.changePasswordButton.setOnClickListener { onChangePasswordClick(it) }
            binding!!.editTextEmail.doAfterTextChanged {
                Logger.instance.logEvent { "CHANGED: editTextEmail" }
                if (binding!!.inputLayoutEmail.isErrorEnabled) {
                    binding!!.inputLayoutEmail.isErrorEnabled = false
                }
            }
        }

        // The throttled save reads every field at click time and sends a single
        // UpdatePersonalInformation action. Any feedback such as validation errors must come back
        // as a later state.
        binding!!.buttonSubmitPersonalInformation.setOnClickThrottled {
            Logger.instance.logEvent { "CLICK: buttonSubmitPersonalInformation Save" }

            val truncatedLocation: TruncatedLocation? = homeLocation?.let { TruncatedLocation(it.id) }

            // Takes focus away from whichever field is being edited before the values are read.
            binding!!.coordinatorLayout.requestFocus()

            // Reading the millis back in UTC keeps the calendar day picked or parsed in UTC,
            // whatever the device zone. For example, 642902400000 is 1990-05-17 in UTC but
            // 1990-05-16 in a UTC-5 zone.
            val birthDayUsingBackendFormat = birthDateMillis?.let { millis ->
                val dateTime = DateTime(millis, DateTimeZone.UTC)
                dateTime.toIsoDateString().also { Logger.instance.logEvent { "birthDayUsingBackendFormat=$it" } }
            }

            // Phone number and pronouns are sent as raw text, unlike the trimmed fields around
            // them. Each address value is an empty string when its row cannot be found.
            val personalInformationForm = PersonalInformationForm(
                binding!!.editTextFirstName.getTrimmedTextOrNull(),
                binding!!.editTextLastName.getTrimmedTextOrNull(),
                binding!!.editTextEmail.getTrimmedTextOrNull(),
                binding!!.editTextPhoneNumber.text.toString(),
                birthDayUsingBackendFormat,
                binding!!.editTextPronounsPi.text.toString(),
                truncatedLocation,
                selectedCountry?.countryInitials,
                findAddressFieldValue("address_line_one", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                findAddressFieldValue("address_line_two", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                findAddressFieldValue("address_line_three", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                findAddressFieldValue("city", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                findAddressFieldValue("state_province", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                findAddressFieldValue("postal_code", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                findAddressFieldValue("address_sorting_code", binding!!.recyclerviewInternationalAddress, internationalAddressComponents),
                binding!!.editTextEcName.getTrimmedTextOrNull(),
                binding!!.editTextEcRelationship.getTrimmedTextOrNull(),
                binding!!.editTextEcEmail.getTrimmedTextOrNull(),
                binding!!.editTextEcPhoneNumber.getTrimmedTextOrNull()
            )
            Logger.instance.logEvent { "piStateMachine.onAction(PersonalInfoAction.UpdatePersonalInformation)" }
            piStateMachine.onAction(PersonalInfoAction.UpdatePersonalInformation(personalInformationForm))
        }

        binding!!.deleteAccountButton.setOnClickThrottled {
            Logger.instance.logEvent { "CLICK: deleteAccountButton" }
            // account is whatever the last Success state set, so it is null if none has been
            // rendered yet.
            navigator.push(DeleteAccountFragment().withArgs("ACCOUNT_KEY+DeleteAccountFragment" to account))
        }

        // Shows the default locale's country code, such as "US", until a CountrySuccess state or a
        // dialog selection replaces it with a full name.
        setCountryName(Locale.getDefault().country)
        binding!!.countrySelector.setOnClickThrottled {
            Logger.instance.logEvent { "CLICK: countrySelector" }

            binding!!.coordinatorLayout.requestFocus()
            // The dialog gets the cached list. On selection, the cache is replaced with the dialog
            // state machine's list so later dialogs open with it, and the state machine is asked
            // for the chosen country by its initials.
            CountryDialogFragment(countries).apply {
                onCountrySelected = { country ->
                    Logger.instance.logEvent { "CLICK: selectedCountry=$country" }
                    this@PersonalInformationFragment.countries = this.stateMachine.getCountries()
                    Logger.instance.logEvent { "theCountryList.size=${this@PersonalInformationFragment.countries.size}" }
                    selectedCountry = country
                    setCountryName(country.countryFullName)
                    piStateMachine.onAction(PersonalInfoAction.RetrieveCountry(country.countryInitials))
                }

                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                show(
                    this@PersonalInformationFragment.childFragmentManager, "CountriesDialogFragment"
                )
            }
        }

        binding!!.editTextBirthDate.setOnClickThrottled {
            Logger.instance.logEvent { "CLICK: editTextBirthDate" }

            binding!!.coordinatorLayout.requestFocus()
            showBirthDatePicker()
        }

        binding!!.homeLocationSelector.setOnClickThrottled {
            Logger.instance.logEvent { "CLICK: homeLocationSelector" }

            binding!!.coordinatorLayout.requestFocus()
            showLocationPicker()
        }

        // Each field listener disables its layout's error on the first edit after validation. The
        // setText calls in populateForm also fire these listeners, because setupListeners runs
        // before any form population.
        binding!!.editTextFirstName.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextFirstName" }

            if (binding!!.inputLayoutFirstName.isErrorEnabled) {
                binding!!.inputLayoutFirstName.isErrorEnabled = false
            }
        }

        binding!!.editTextLastName.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextLastName" }

            if (binding!!.inputLayoutLastName.isErrorEnabled) {
                binding!!.inputLayoutLastName.isErrorEnabled = false
            }
        }

        binding!!.editTextBirthDate.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextBirthDate" }

            if (binding!!.inputLayoutBirthDate.isErrorEnabled) {
                binding!!.inputLayoutBirthDate.isErrorEnabled = false
            }
        }

        binding!!.editTextPronounsPi.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextPronounsPi" }

            if (binding!!.inputLayoutPronounsPi.isErrorEnabled) {
                binding!!.inputLayoutPronounsPi.isErrorEnabled = false
            }
        }

        binding!!.editTextPhoneNumber.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextPhoneNumber" }

            if (binding!!.inputLayoutPhoneNumber.isErrorEnabled) {
                binding!!.inputLayoutPhoneNumber.isErrorEnabled = false
            }
        }

        binding!!.editTextEcName.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextEcName" }

            if (binding!!.inputLayoutEcName.isErrorEnabled) {
                binding!!.inputLayoutEcName.isErrorEnabled = false
            }
        }

        binding!!.editTextEcPhoneNumber.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextEcPhoneNumber" }

            if (binding!!.inputLayoutEcPhoneNumber.isErrorEnabled) {
                binding!!.inputLayoutEcPhoneNumber.isErrorEnabled = false
            }
        }

        binding!!.editTextEcRelationship.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextEcRelationship" }

            if (binding!!.inputLayoutEcRelationship.isErrorEnabled) {
                binding!!.inputLayoutEcRelationship.isErrorEnabled = false
            }
        }

        binding!!.editTextEcEmail.doAfterTextChanged {
            Logger.instance.logEvent { "CHANGED: editTextEcEmail" }

            if (binding!!.inputLayoutEcEmail.isErrorEnabled) {
                binding!!.inputLayoutEcEmail.isErrorEnabled = false
            }
        }

        // First access of addressAdapter, which creates it here.
        binding!!.recyclerviewInternationalAddress.adapter = addressAdapter
    }

    /**
     * Every assignment fires the observable callback, even when the same state is assigned twice.
     */
    override fun render(state: AccountState) {
        this.state = state
    }

    /**
     * Each new state launches a coroutine with launchWhenStarted, so its UI work waits until the
     * fragment is at least STARTED. Idle is the initial value and triggers nothing by itself.
     */
    private var state: AccountState by Delegates.observable(AccountState.Idle) { _, _, currentState ->
        Logger.instance.logEvent { "currentState=$currentState" }

        lifecycleScope.launchWhenStarted {
            when {
                currentState == AccountState.Idle -> {
                    Logger.instance.logEvent { "PersonalInformationState.Init" }

                }
                // Only Dismissed makes the loading wheel visible here; ComponentsUpdated, Loading
                // and Invalid hide it.
                currentState == AccountState.Dismissed -> {
                    Logger.instance.logEvent { "PersonalInformationState.Loading" }
                    showProgress()
                }
                // The account is stored before the follow-up actions and form population, so the
                // change-password and delete-account screens receive it. The country code and
                // minor flag from the account are forwarded to the state machine.
                currentState is AccountState.Success -> {
                    Logger.instance.logEvent { "PersonalInformationState.Success" }

                    account = currentState.account
                    piStateMachine.onAction(PersonalInfoAction.RetrieveCountry(currentState.account.country))
                    piStateMachine.onAction(PersonalInfoAction.UpdateUserAsAMinor(currentState.account.isUserAMinor))
                    populateForm(currentState.account)
                }
                currentState is AccountState.CountrySuccess -> {
                    Logger.instance.logEvent { "PersonalInformationState.CountrySuccess" }

                    selectedCountry = currentState.country
                    setCountryName(currentState.country.countryFullName)
                }
                // The list is stored before submit so that address lookups use the same components
                // the adapter shows.
                currentState is AccountState.ComponentsUpdated -> {
                    Logger.instance.logEvent { "PersonalInformationState.ComponentsUpdated, components=${currentState.components}" }
                    internationalAddressComponents = currentState.components
                    addressAdapter.submit(currentState.components)

                    hideProgress()
                }
                currentState == AccountState.Loading -> {
                    Logger.instance.logEvent { "PersonalInformationState.Error" }

                    hideProgress()
                }
                // Hides the wheel first, then marks each failing field.
                currentState is AccountState.Invalid -> {
                    Logger.instance.logEvent { "PersonalInformationState.Invalid" }

                    hideProgress()

                    applyValidationErrors(currentState.validationErrors)
                }
                currentState is AccountState.Message -> {
                    Logger.instance.logEvent { "PersonalInformationState.Message" }
                    showMessage(currentState.message)

                }
                // Restarts the state machine with the same Start action that onViewCreated sends.
                currentState == AccountState.Initial -> {
                    Logger.instance.logEvent { "PersonalInformationState.Refresh" }

                    piStateMachine.onAction(PersonalInfoAction.Start)
                }
            }
        }
    }

    /**
     * Wired to the toolbar's navigation icon in onViewCreated.
     */
    private fun onNavigationClick(view: View) {
        Logger.instance.logEvent { "CLICK: toolbar - navigator.navigateBack" }

        navigator.navigateBack()
    }

    /**
     * Opens the fragment for changing a user's password.
     */
    private fun onChangePasswordClick(view: View) {
        Logger.instance.logEvent { "CLICK: changePasswordButton change password button" }

        // Passes account under its argument key; it may be null before Success.
        navigator.push(ChangePasswordFragment().withArgs("ACCOUNT_KEY+ChangePasswordFragment" to account))
    }

    /**
     * Gives users the option to select a new "Home Location".
     */
    private fun showLocationPicker() {
        Logger.instance.logStep()
        // The choice is only stored and displayed; it is sent with the next save.
        val locationSelectDialogFragment = LocationSelectDialogFragment().apply {
            onLocationSelected = { location ->
                homeLocation = location
                binding!!.homeLocationSelector.setText(location.name)
            }
        }
        locationSelectDialogFragment.show(
            childFragmentManager, LocationSelectDialogFragment::class.java.name
        )
    }

    // region State handling
    private fun hideProgress() {
        Logger.instance.logStep()
        binding!!.loadingWheel.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Logger.instance.logStep { "message=$message" }

        // Anchored to the coordinator layout and shown for the long duration.
        val snackBar = Snackbar.make(binding!!.coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackBar.showMultiLineSnackbar()
    }

    private fun showProgress() {
        Logger.instance.logStep()
        binding!!.loadingWheel.visibility = View.VISIBLE
    }
    // endregion

    private fun populateForm(account: Account) {
        // Fills every field from the account. The setText calls fire the text listeners and so
        // clear any field errors.
        Logger.instance.logStep()
        // The image is loaded only when the account has a profile image URL.
        account.profileImage?.let { profileImageUrl ->
            binding!!.customerProfileImageView.loadImage(profileImageUrl, picassoWrapper)
        }

        // Parses the backend date in UTC. For example, "1990-05-17" gives 642902400000. On failure
        // the exception is only logged and birthDateMillis keeps its previous value, while the
        // text field still shows getFormattedBirthDate.
        if (account.birthDate != null) {
            try {
                birthDateMillis = DateTimeFormat.forPattern("YYYY-MM-dd")
                    .withZoneUTC()
                    .parseDateTime(account.birthDate)
                    .millis
            } catch (ex: Exception) {
                Logger.instance.logException { "unable to parse birth date=${account.getFormattedBirthDate()}, ex=$ex" }
            }
        }

        // The opt-in notice shows the brand name read from the config preferences; without the
        // opt-in, the notice is hidden.
        if (account.isOptedInToSMS) {
            val preferences = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
            val key = TenantConfigStore.brandName
            val brandName = preferences.getString(key, null)
            Logger.instance.logStep(KeyValueLog(key, brandName))
            val optInMessage = resources.getString(R.string.by_providing_your_mobile_number, brandName)
            binding!!.textAgreeToReceiveText.text = optInMessage
            binding!!.textAgreeToReceiveText.visibility = View.VISIBLE
        } else {
            binding!!.textAgreeToReceiveText.visibility = View.GONE
        }

        binding!!.editTextFirstName.setText(account.firstName)
        binding!!.editTextLastName.setText(account.lastName)
        binding!!.editTextEmail.setText(account.email)
        binding!!.editTextPhoneNumber.setText(account.phoneNumber)
        binding!!.editTextBirthDate.setText(account.getFormattedBirthDate())
        binding!!.editTextPronounsPi.setText(account.pronouns)
        // Overwrites any location picked in the dialog but not yet saved.
        homeLocation = account.homeLocation
        binding!!.homeLocationSelector.setText(account.homeLocation?.name)
        binding!!.editTextEcName.setText(account.emergencyContactName)
        binding!!.editTextEcRelationship.setText(account.emergencyContactRelationship)
        binding!!.editTextEcPhoneNumber.setText(account.emergencyContactPhone)
        binding!!.editTextEcEmail.setText(account.emergencyContactEmail)
    }

    /**
     * Combines two validators with allOf, so a date is selectable only if it is no earlier than
     * millisFrom1900 and no later than the current time.
     */
    private fun createDatePickerConstraints(): CalendarConstraints {
        Logger.instance.logStep()
        val constraintsBuilderRange = CalendarConstraints.Builder()
        val biggestYearDateValidator = DateValidatorPointForward.from(millisFrom1900())
        val newestDateValidator = DateValidatorPointBackward.before(System.currentTimeMillis())
        val listValidators = mutableListOf<CalendarConstraints.DateValidator>(
            biggestYearDateValidator, newestDateValidator
        )
        val validators = CompositeDateValidator.allOf(listValidators)
        constraintsBuilderRange.setValidator(validators)
        return constraintsBuilderRange.build()
    }

    private fun showBirthDatePicker() {
        Logger.instance.logStep()
        // Without a stored date, the picker opens 18 average years before today. That is today's
        // UTC midnight minus 568025136000 ms, about 6574.365 days, so it can land a day away from
        // the same calendar date.
        val currentSelection = birthDateMillis
            ?: (MaterialDatePicker.todayInUtcMilliseconds() - yearsToMillis(18L))

        // Opens in text-entry mode, limited by createDatePickerConstraints.
        val datePicker = MaterialDatePicker.Builder.datePicker().setTitleText(resources.getString(R.string.birth_date))
            .setSelection(currentSelection).setCalendarConstraints(createDatePickerConstraints())
            .setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
            .setTheme(R.style.ThemeMaterialCalendar).build()

        datePicker.show(childFragmentManager, "XPLOR")

        // The picker reports UTC-midnight millis. These are stored as-is and displayed through a
        // UTC DateTime so the shown day matches the stored one.
        datePicker.addOnPositiveButtonClickListener { selectedDate ->
            Logger.instance.logEvent { "CLICK: selectedDate=$selectedDate" }

            birthDateMillis = selectedDate
            binding!!.editTextBirthDate.setText(
                DateTime(
                    selectedDate,
                    DateTimeZone.UTC
                ).formatShortDate()
            )
        }
    }

    /**
     * Returns the address row whose hint matches the id of the component with the given field name.
     */
    fun findAddressFieldView(
        addressComponentFieldNameId: String,
        recyclerView: RecyclerView,
        list: List<Component>?
    ): View? {
        // Scans adapter positions in order and returns the first bound row whose layout hint
        // equals the component id. Rows without a bound view holder are skipped, so such rows are
        // never found.
        Logger.instance.logStep { "get RecyclerView item matching id associated with addressComponentFieldName=$addressComponentFieldNameId" }
        val targetId = findAddressComponentId(list, addressComponentFieldNameId)
        // With no adapter the loop does not run and the result is null.
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        for (position in 0 until itemCount) {
            val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            if (itemView != null) {
                val hint = itemView.findViewById<MarianaTextInputLayout>(R.id.international_address_line_layout).hint
                Logger.instance.logEvent { "compare: hint=$hint, targetId=$targetId" }
                if (hint == targetId) {
                    return itemView
                }
            }
        }
        return null
    }

    fun findAddressFieldValue(
        addressComponentFieldNameId: String,
        recyclerView: RecyclerView,
        list: List<Component>?
    ): String {
        // Returns the row's text, or an empty string when no row is found. The caller cannot tell
        // a missing row from an empty one.
        Logger.instance.logStep { "get RecyclerView value matching hint associated with addressComponentFieldName=$addressComponentFieldNameId" }
        val addressFieldView = findAddressFieldView(addressComponentFieldNameId, recyclerView, list)
        if (addressFieldView != null) {
            val addressLineValue = addressFieldView.findViewById<TextInputEditText>(R.id.international_address_line).text.toString()
            Logger.instance.logEvent { "found: addressComponentFieldName=$addressComponentFieldNameId, addressLineValue=$addressLineValue" }
            return addressLineValue
        }
        return ""
    }

    /**
     * Returns the id of the international address component with the given field name, or an empty string.
     */
    fun findAddressComponentId(list: List<Component>?, addressComponentFieldNameId: CharSequence?): String {
        // Returns the id of the first InternationalAddressComponent whose fieldName equals the
        // given name. Other component types are skipped, and a null or empty list gives an empty
        // string.
        Logger.instance.logStep { "locate id (the hint) for fieldName matching $addressComponentFieldNameId" }
        if (!list.isNullOrEmpty()) {
            for (component in list) {
                if (component is InternationalAddressComponent) {
                    Logger.instance.logEvent { "compare: addressComponentFieldNameId=$addressComponentFieldNameId, internationalAddressComponent=$component" }
                    if (addressComponentFieldNameId == component.fieldName) {
                        Logger.instance.logEvent { "found: fieldName for addressComponentFieldNameId=$addressComponentFieldNameId, return id=${component.id}" }
                        return component.id
                    }
                }
            }
        }
        return ""
    }

    // region HasAndroidInjector
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector
    // endregion

    // region ToolbarFragment
    override fun isNavigationUpEnabled(): Boolean = showToolbar
    // endregion

    // region LifecycleFragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.instance.logStep()
        // Inflated without attaching to the container, as onCreateView requires, and kept until
        // onDestroyView.
        binding = PersonalInformationFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * setupListeners runs before Start, so the address adapter is attached before any state from
     * the state machine is rendered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.instance.logStep()
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onNavigationClick(it) }
        setupListeners()

        Logger.instance.logEvent { "piStateMachine.onAction(PersonalInfoAction.Start)" }
        piStateMachine.onAction(PersonalInfoAction.Start)

        // Checks the parent fragment manager for an existing dialog with this tag, so repeated
        // taps do not stack profile image dialogs. Unlike the other dialogs, it uses the parent
        // manager.
        binding!!.customerProfileContainer.setOnClickThrottled {
            Logger.instance.logEvent { "CLICK: customerProfileContainer customer profile image" }

            val existingFragment = parentFragmentManager.findFragmentByTag("ProfileImageDialogFragment")
            if (existingFragment == null) {
                ProfileImageDialogFragment().show(
                    parentFragmentManager,
                    "ProfileImageDialogFragment"
                )
            }
        }

        val preferences = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        val key = TenantConfigStore.arePronounsEnabled
        // Defaults to false, so the pronoun views stay hidden unless the config explicitly enables
        // them. The save still sends the pronoun field's text.
        val arePronounsEnabled = preferences.getBoolean(key, false)
        Logger.instance.logStep(KeyValueLog(key, arePronounsEnabled))
        Logger.instance.logEvent { "arePronounsEnabled=$arePronounsEnabled" }

        if (!arePronounsEnabled) {
            binding!!.editTextPronounsPi.visibility = View.GONE
            binding!!.textPronounsInfoPi.visibility = View.GONE
            binding!!.inputLayoutPronounsPi.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        Logger.instance.logStep()
        super.onDestroyView()
        // Releases the view hierarchy, so any binding access after this point throws.
        binding = null
    }
    // endregion

    private fun millisFrom1900(): Long {
        // toDateTimeAtCurrentTime uses the default zone and the current time of day, so the exact
        // bound shifts with when the picker is built.
        Logger.instance.logStep()
        // Earliest selectable birth date.
        return LocalDate(1899, 12, 31).toDateTimeAtCurrentTime().millis
    }

    /**
     * For example, yearsToMillis(18) returns 568025136000.
     */
    private fun yearsToMillis(years: Long): Long {
        Logger.instance.logStep()
        // Average Gregorian year length in milliseconds.
        return years * 31556952000L
    }
}

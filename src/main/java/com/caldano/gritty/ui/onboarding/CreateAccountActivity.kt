/*
 * Runs the create-account screen: it reads the form, hands user actions to the injected
 * CreateAccountPresenter, and redraws itself from the SignUpState values the presenter sends back
 * through onEvent. Picking a location in the dialog stores it in selectedLocation and calls the
 * presenter. A SuccessConfiguration event stores tenantConfig and asks the presenter for that
 * location. A later SuccessLocation event leads to onLocationLoaded, which fills in the opt-in
 * switches and legal copy through bindTenantConfig. On sign-up, the fields go to submitAccount;
 * Submitting, InValid, Error and Success events then drive the spinner, the field errors and the
 * result returned to the caller. The view binding is created in onCreate and cleared in onDestroy,
 * and every view access depends on that window.
 */
package com.caldano.gritty.ui.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import analytics.AnalyticsTracker
import analytics.UserAction
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import app.onboarding.CreateAccountListener
import app.onboarding.CreateAccountPresenter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.ui.binding2.ActivityCreateAccountBinding
import app.repository.TenantConfigStore
import app.ui.applyMargins
import app.ui.getMarginParamsOrNull
import app.ui.htmlToSpanned
import app.ui.setOnClickThrottled
import app.ui.showMultiLineSnackbar
import app.featureflags.FeatureFlagStore
import javax.inject.Inject
import ui.locationselect.LocationSelectDialogFragment
import app.tabs.ThemeStore
import app.core.get
import app.signup.state.SignUpState
import app.signup.state.ValidationError
import app.ui.StatusBarHelper
import button.ButtonStyle
import app.tracing.Logger

/**
 * The activity plays two roles: as HasAndroidInjector it serves a dagger injector for the
 * fragments it hosts, and as CreateAccountListener it receives the presenter's SignUpState events
 * in onEvent.
 */
class CreateAccountActivity : BaseActivity(), HasAndroidInjector, CreateAccountListener {

    /**
     * Returned by androidInjector(), which dagger.android asks for when it injects fragments
     * attached to this activity.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Every tap, validation error and submission goes to this presenter; the activity never
     * validates or submits on its own beyond the phone pre-check. Results come back only through
     * onEvent.
     */
    @Inject
    lateinit var createAccountViewModel: CreateAccountPresenter

    /**
     * Supplies the toolbar colours in onCreate and is passed along to the navigator each time a
     * legal page is opened.
     */
    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    /**
     * Read only by isNewAccountCreationTcCopyEnabled, which picks between the two sets of legal
     * copy in bindTenantConfig.
     */
    @Inject
    lateinit var featureFlagManager: FeatureFlagStore

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    /**
     * Null before onCreate inflates it and again after onDestroy; delayed callbacks must read this
     * field, not binding.
     */
    private var _binding: ActivityCreateAccountBinding? = null
    /**
     * Throws a NullPointerException through !! if touched outside the onCreate..onDestroy window.
     */
    private val binding get() = _binding!!
    /**
     * Set by the location dialog's listener and by SuccessLocation events. It stays null until one
     * of them runs, and onSignUpClicked submits it even when null.
     */
    private var selectedLocation: Location? = null
    /**
     * Set only by SuccessConfiguration. onLocationLoaded dereferences it with !!, so it must
     * already be set when a SuccessLocation with a non-null location is handled.
     */
    private var tenantConfig: TenantConfig? = null

    /**
     * A null result from the dialog is ignored and leaves the previous choice in place. A real
     * location is stored and shown in the selector, any location error is cleared, and then the
     * presenter's onCancelClicked is called.
     */
    private val locationSelectedListener = { location: Location? ->
        Logger.instance.logInfo()
        if (location != null ) {
            selectedLocation = location
            binding.locationSelector.setText(location.name)
            if (binding.locationSelectorLayout.isErrorEnabled) {
                binding.locationSelectorLayout.isErrorEnabled = false
            }
            createAccountViewModel.onCancelClicked()
        }
    }

    /**
     * Runs at construction, before onCreate, so this log entry comes ahead of every lifecycle
     * entry.
     */
    init {
        Logger.instance.logCreate()
    }

    /**
     * Hides the submit spinner that showLoading turns on for Submitting. Error, InValid and
     * ReceivedLegal events hide it again.
     */
    private fun hideLoading() {
        Logger.instance.logInfo()
        binding .loadingWheel.visibility = View.GONE
    }

    /**
     * Touches only marketingSettingsLoadingWheel. onLocationLoaded and the dialog's onCancel hide
     * it; showContent turns it on.
     */
    private fun hideContent() {
        Logger.instance.logInfo()
        binding.marketingSettingsLoadingWheel.visibility = View.GONE
    }

    /**
     * The tap goes to the presenter's onNextClicked. This activity opens legal pages only from
     * onEvent, on OpenPrivacyPolicy, OpenCaResidentsPrivacyPolicy or ReceivedLegal.
     */
    private fun onTermsOfServiceClicked() {
        Logger.instance.logTrace { "CLICK: termsOfServiceLink" }
        createAccountViewModel.onNextClicked()
    }

    /**
     * Unchecking clears the phone error, since the number is no longer required. Checking with an
     * empty phone field does not set the error here; it sends a PhoneNumber ValidationError to the
     * presenter's onErrorReceived.
     */
    private fun onTelviMexChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        Logger.instance.logTrace { "CHECK: switchSmsTextingConfirm - isChecked=$isChecked" }
        if (!isChecked) {
            binding.editTextPhoneNumber.error = null
            binding.inputLayoutPhoneNumber.isErrorEnabled = false
        } else {
            // Only an empty string counts as missing; a phone field holding just spaces passes
            // this check.
            if (binding.editTextPhoneNumber.text.toString().isEmpty()) {
                val phoneNumberRequired = resources.getString(R.string.phone_number_required)
                val validationError = ValidationError.PhoneNumber(phoneNumberRequired)
                createAccountViewModel.onErrorReceived(validationError)
            }
        }
    }

    /**
     * Forwards the tap to the presenter's onPrivacyClicked; the page opens only if onEvent later
     * receives OpenPrivacyPolicy with a non-empty url.
     */
    private fun onPrivacyPolicyClicked() {
        Logger.instance.logTrace { "CLICK: privacyPolicyLink" }
        createAccountViewModel.onPrivacyClicked()
    }

    /**
     * Forwards the tap to the presenter's onTermsClicked.
     */
    private fun onCaResidentsPolicyClicked() {
        Logger.instance.logTrace { "CLICK: caResidentsPolicyLink" }
        createAccountViewModel.onTermsClicked()
    }

    /**
     * Same phone pre-check as onTelviMexChanged. Here the early return also stops submitAccount
     * from being called, so a checked SMS switch with an empty phone never reaches submission.
     */
    private fun onSignUpClicked() {
        Logger.instance.logTrace { "CLICK: buttonSignUp" }
        if (binding.switchSmsTextingConfirm.isChecked) {
            if (binding.editTextPhoneNumber.text.toString().isEmpty()) {
                val phoneNumberRequired = resources.getString(R.string.phone_number_required)
                val validationError = ValidationError.PhoneNumber(phoneNumberRequired)
                createAccountViewModel.onErrorReceived(validationError)
                return
            }
        }
        val firstName = binding.editTextFirstName.text.toString()
        val lastName = binding.editTextLastName.text.toString()
        val email = binding.editTextEmail.text.toString().trim()
        val password = binding.editTextPassword.text.toString()
        val phone = binding.editTextPhoneNumber.text.toString()
        // Read even when onCreate hid the pronoun field, so a hidden field still submits whatever
        // text it holds.
        val pronouns = binding.editTextPronouns.text.toString()
        val waiverConfirmed = binding.switchWaiverConfirm.isChecked
        val marketingOptIn = binding.switchMarketingConfirm.isChecked
        val telviMex = binding.switchSmsTextingConfirm.isChecked
        // The opt-in copy goes along with the two switch answers. Both copies are null when no
        // SuccessConfiguration has arrived yet.
        val label = tenantConfig?.emailMarketingOptInCopy
        val telviMexLabel = tenantConfig?.smsMarketingOptInCopy
        // The argument order here must match submitAccount's parameters. Nine of them are Strings
        // or Booleans sitting side by side, so swapping two would still compile.
        createAccountViewModel.submitAccount(
            firstName,
            lastName,
            email,
            password,
            phone,
            pronouns,
            waiverConfirmed,
            marketingOptIn,
            telviMex,
            selectedLocation,
            label,
            telviMexLabel
        )
    }

    /**
     * Runs for any IME action on the phone field, whatever the actionId. With no location chosen
     * yet, it clicks the selector to open the dialog and returns performClick's result as
     * "consumed". Otherwise it returns false, so the editor's default action still runs.
     */
    private fun onPhoneEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var retVal = false
        Logger.instance.logTrace { "EDIT: editTextPhoneNumber - open the prefrered studio dropdown. actionId=$actionId" }
        if (binding.locationSelector.text.toString().isEmpty()) {
            retVal = binding.locationSelector.performClick()
        }
        return retVal

    }

    /**
     * Used when a configuration arrives but no location has been selected.
     */
    private fun showMissingDataError() {
        val missingData = resources.getString(R.string.missing_data)
        showSnackbar(missingData)
    }

    /**
     * Runs on the UI thread after SuccessLocation. Whether or not the binding succeeds, it ends by
     * hiding the marketing spinner, so the error path does not leave it spinning.
     */
    private fun onLocationLoaded() {
        if (selectedLocation != null) {
            // Both !! are needed: selectedLocation was just checked, and tenantConfig has to be
            // set by an earlier SuccessConfiguration.
            bindTenantConfig(tenantConfig!!, selectedLocation!!)
        } else {
            val missingData = resources.getString(R.string.missing_data)
            showSnackbar(missingData)
            // something is wrong, we don't have a location to populate our settings
        }
        hideContent()
    }

    /**
     * Clear all the errors from our input views.
     */
    private fun clearFieldErrors() {
        Logger.instance.logInfo()
        // The error text is dropped along with the flag, so an error set by InValid does not come
        // back on its own.
        binding.inputLayoutPassword.setErrorEnabled(false)
        binding.inputLayoutPhoneNumber.setErrorEnabled(false)
        binding.inputLayoutPronouns.setErrorEnabled(false)
        binding.inputLayoutEmail.setErrorEnabled(false)
        binding.inputLayoutFirstName.setErrorEnabled(false)
        binding.inputLayoutLastName.setErrorEnabled(false)
        binding.locationSelectorLayout.setErrorEnabled(false)
    }

    /**
     * The one-second delay runs on the view's message queue. Calling this several times queues
     * several scrolls, and each one simply jumps to the end.
     */
    private fun scrollToBottom() {
        Logger.instance.logInfo()
        // scroll after a one second delay
        val delayMillis = DateUtils.SECOND_IN_MILLIS
        // postDelayed runs later, so the scroll reads _binding and is skipped once it is cleared.
        binding.marketingSettingsScrollView.postDelayed({
            scrollToBottomNow()
        }, delayMillis)
    }

    /**
     * fullScroll(View.FOCUS_DOWN) jumps to the bottom of the scroll view's content.
     */
    private fun scrollToBottomNow() {
        _binding?.marketingSettingsScrollView?.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Counterpart of hideLoading, called only for the Submitting state.
     */
    private fun showLoading() {
        Logger.instance.logInfo()
        binding .loadingWheel.visibility = View.VISIBLE
    }

    /**
     * Turns on the marketing spinner. Used by the location selector click and by the Retry,
     * Loading and Dismissed states.
     */
    private fun showContent() {
        Logger.instance.logInfo()
        binding.marketingSettingsLoadingWheel.visibility = View.VISIBLE
    }

    /**
     * Applies the tenant and location settings to the opt-in area. It pre-checks the newsletter
     * switch, shows or hides the SMS block and the two copy texts, and adds a gap when both blocks
     * show. It then picks the legal paragraph from the flag and from which of the three policy
     * links are empty. It finishes by showing the divider and scheduling a scroll.
     */
    private fun bindTenantConfig(config: TenantConfig, location: Location) {
        Logger.instance.logInfo{ "config=$config, location=$location" }

        // The == true comparison treats both null and false as not pre-checked.
        binding.switchMarketingConfirm.setChecked(location.isNewsletterSubscriptionPreChecked == true)
        // show the SMS opt-in switch and copy when SMS opt-in is enabled
        if (config.isTelviMexEnabled) {
            binding.textAgreeToReceiveText.visibility = View.VISIBLE
            binding.smsTextingLayout.visibility = View.VISIBLE
            binding.switchSmsTextingConfirm.visibility = View.VISIBLE
            // Null and empty copy are treated the same; the switch is still shown, only without
            // its subtext.
            if (!config.smsMarketingOptInCopy.isNullOrEmpty()) {
                binding.textSmsTextingConfirmSubtext.text = config.smsMarketingOptInCopy
                binding.textSmsTextingConfirmSubtext.visibility = View.VISIBLE
            } else {
                binding.textSmsTextingConfirmSubtext.visibility = View.GONE
            }
        } else {
            binding.smsTextingLayout.visibility = View.GONE
            binding.switchSmsTextingConfirm.visibility = View.GONE
            binding.textAgreeToReceiveText.visibility = View.GONE
            binding.textSmsTextingConfirmSubtext.visibility = View.GONE
        }
        // set the newsletter opt-in copy
        val needsSpaceBetweenNotificationSettingTexts = (
                if (config.isNewsLetterSubscriptionEnabled) {
                    if (!config.emailMarketingOptInCopy.isNullOrEmpty()) {
                        binding.textNewsLetterConfirmSubtext.text = config.emailMarketingOptInCopy
                        binding.textNewsLetterConfirmSubtext.visibility = View.VISIBLE
                        true
                    } else {
                        binding.textNewsLetterConfirmSubtext.visibility = View.GONE
                        false
                    }
                } else {
                    binding.textNewsLetterConfirmSubtext.visibility = View.GONE
                    false
                })

        // if we have two texts side by side, add a vertical margin to create some visible gap between them
        if (needsSpaceBetweenNotificationSettingTexts && config.isTelviMexEnabled) {
            val linearLayout = binding.textNotificationSettingsLayout
            // A layout without margin params skips the gap silently.
            val margins = getMarginParamsOrNull(linearLayout)
            margins?.apply {
                Logger.instance.logTrace { "adding margin to textNotificationSettingsLayout" }
                val spaceBetweenTextsInDp = 16
                // Converts dp to px with round-half-up: density 2.75 gives 16*2.75+0.5 = 44.5, so
                // 44 px; density 2.0 gives 32.5, so 32 px.
                val spaceBetweenTextsInPx = (spaceBetweenTextsInDp * resources.displayMetrics.density + 0.5f).toInt()
                topMargin += spaceBetweenTextsInPx
                applyMargins(binding.textNotificationSettingsLayout, this)
            }
        }
        // Both branches use the same four-case table on whether californiaPrivacyPolicy and
        // privacyPolicy are empty. Only the strings differ, and the new copy adds a leading
        // "clicking" part and a trailing "forCanadian" part.
        if (isNewAccountCreationTcCopyEnabled()) {
            // the new version changes the whole paragraph
            val clicking = resources.getString(R.string.new_clicking_create_account) + "[br]"
            val forCanadian = "[br]" +resources.getString(R.string.new_for_canadian)

            // forCanadian always goes on the last visible link, so it closes the paragraph. With
            // no CA and no privacy policy, it goes on the terms; with a privacy policy only, on
            // the privacy link; whenever a CA policy exists, on the CA link.
            if (config.californiaPrivacyPolicy.isEmpty()) {
                // no california policy at our site?
                Logger.instance.logTrace { "there is no california residents privacy policy."}
                binding.caResidentsPolicyLink.visibility = View.GONE
                if (config.privacyPolicy.isEmpty()) {
                    Logger.instance.logTrace{ "and there is no privacy policy, so only show Terms of Service" }
                    binding.termsOfServiceLink.text = (clicking + resources.getString(R.string.new_i_agree_to_the_terms_service) + forCanadian).htmlToSpanned()
                    binding.privacyPolicyLink.visibility = View.GONE
                } else { // has only privacy policy
                    Logger.instance.logTrace { "we show both Terms of Service and Privacy Policy" }
                    // The _and and _comma string variants chain the visible links into one
                    // sentence: terms "and" privacy for two links, terms "comma" privacy "and" CA
                    // for three.
                    binding.termsOfServiceLink.text = (clicking + resources.getString(R.string.new_i_agree_to_the_terms_service_and)).htmlToSpanned()

                    binding.privacyPolicyLink.text = (resources.getString(R.string.new_i_agree_to_the_privacy_policy) + forCanadian).htmlToSpanned()
                    binding.privacyPolicyLink.visibility = View.VISIBLE
                }
            } else { // we have the california privacy policy link at our site
                Logger.instance.logTrace{"we have the california residents privacy policy."}
                if (config.privacyPolicy.isEmpty()) { // but no Privacy Policy?
                    Logger.instance.logTrace { "but there is no privacy policy link!, so only show Terms of Service and CA Residents Privacy Policy" }
                    binding.termsOfServiceLink.text = (clicking + resources.getString(R.string.new_i_agree_to_the_terms_service_and)).htmlToSpanned()

                    binding.privacyPolicyLink.visibility = View.GONE // no Privacy Policy link at our site, just skip to CA Residency
                    binding.caResidentsPolicyLink.text = (resources.getString(R.string.new_i_agree_to_the_california_residents_policy) + forCanadian).htmlToSpanned()
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                } else { // we have all three
                    Logger.instance.logTrace{"we have all 3: Terms of Service, Privacy Policy and CA Residents Privacy Policy"}
                    binding.termsOfServiceLink.text = (clicking + resources.getString(R.string.new_i_agree_to_the_terms_service_comma)).htmlToSpanned()

                    binding.privacyPolicyLink.text = resources.getString(R.string.new_i_agree_to_the_privacy_policy_and).htmlToSpanned()
                    binding.privacyPolicyLink.visibility = View.VISIBLE

                    binding.caResidentsPolicyLink.text = (resources.getString(R.string.new_i_agree_to_the_california_residents_policy) + forCanadian).htmlToSpanned()
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                }
            }
            // Runs after the table and replaces the terms text in every case, while keeping the
            // privacy and CA visibility set above.
            if (config.termsOfService.isEmpty()) {
                // if there is no terms of service link, use the copy without a link
                binding.termsOfServiceLink.text = (clicking + resources.getString(R.string.new_i_agree_to_the_terms_service_no_link) + forCanadian).htmlToSpanned()
            }
        } else { // here is using the previous copy
            if (config.californiaPrivacyPolicy.isEmpty()) {
                // no california policy at our site?
                Logger.instance.logTrace { "there is no california residents privacy policy." }
                binding.caResidentsPolicyLink.visibility = View.GONE
                if (config.privacyPolicy.isEmpty()) {
                    Logger.instance.logTrace { "and there is no privacy policy, so only show Terms of Service" }
                    binding.termsOfServiceLink.text =
                        resources.getString(R.string.i_agree_to_the_terms_service).htmlToSpanned()
                    binding.privacyPolicyLink.visibility = View.GONE
                } else { // has only privacy policy
                    Logger.instance.logTrace { "we show both Terms of Service and Privacy Policy" }
                    binding.termsOfServiceLink.text =
                        resources.getString(R.string.i_agree_to_the_terms_service_and).htmlToSpanned()
                    binding.privacyPolicyLink.text =
                        resources.getString(R.string.i_agree_to_the_privacy_policy).htmlToSpanned()
                    binding.privacyPolicyLink.visibility = View.VISIBLE
                }
            } else { // we have the california privacy policy link at our site
                Logger.instance.logTrace { "we have the california residents privacy policy." }
                if (config.privacyPolicy.isEmpty()) { // but no Privacy Policy?
                    Logger.instance.logTrace { "but there is no privacy policy link!, so only show Terms of Service and CA Residents Privacy Policy" }
                    binding.termsOfServiceLink.text =
                        resources.getString(R.string.i_agree_to_the_terms_service_and)
                            .htmlToSpanned()
                    binding.privacyPolicyLink.visibility =
                        View.GONE // no Privacy Policy link at our site, just skip to CA Residency
                    binding.caResidentsPolicyLink.text =
                        resources.getString(R.string.i_agree_to_the_california_residents_policy)
                            .htmlToSpanned()
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                } else { // we have all three
                    Logger.instance.logTrace { "we have all 3: Terms of Service, Privacy Policy and CA Residents Privacy Policy" }
                    binding.termsOfServiceLink.text =
                        resources.getString(R.string.i_agree_to_the_terms_service_comma)
                            .htmlToSpanned()
                    binding.privacyPolicyLink.text =
                        resources.getString(R.string.i_agree_to_the_privacy_policy_and)
                            .htmlToSpanned()
                    binding.privacyPolicyLink.visibility = View.VISIBLE
                    binding.caResidentsPolicyLink.text =
                        resources.getString(R.string.i_agree_to_the_california_residents_policy)
                            .htmlToSpanned()
                    binding.caResidentsPolicyLink.visibility = View.VISIBLE
                }
            }
            // This terms text is set as the raw resource string, without htmlToSpanned, unlike
            // every other text here.
            if (config.termsOfService.isEmpty()) {
                // if there is no terms of service link, use the copy without a link
                binding.termsOfServiceLink.text =
                    resources.getString(R.string.i_agree_to_the_terms_service_no_link)
            }
        }

        // finally, show the vertical divider
        binding.verticalGuidelineSwitch.visibility = View.VISIBLE
        // scroll to the bottom
        scrollToBottom()
    }

    /**
     * Lint's ShowToast check is silenced because show() is not called in this method; the snackbar
     * goes to showMultiLineSnackbar. It is anchored on coordinatorLayout, so it needs a live
     * binding.
     */
    @SuppressLint("ShowToast")
    private fun showSnackbar(message: String) {
        Logger.instance.logInfo{ "message=$message" }
        val snackbar = Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }

    override fun androidInjector(): AndroidInjector<Any> {
        Logger.instance.logInfo()
        return fragmentInjector
    }

    /**
     * Reads the flag again on every call, without caching. The starting false is always
     * overwritten before it is read.
     */
    fun isNewAccountCreationTcCopyEnabled(): Boolean {
        Logger.instance.logInfo()
        var enableNewAccountCreationTCCopy = false
        enableNewAccountCreationTCCopy = featureFlagManager.getEnableNewAccountCreationTCCopy()
        Logger.instance.logTrace{"FeatureFlag: enableNewAccountCreationTCCopy=$enableNewAccountCreationTCCopy"}
        return enableNewAccountCreationTCCopy
    }

    /**
     * The binding must be inflated and set as content before any other line touches binding.
     * Everything that follows depends on that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.instance.logInfo()
        super.onCreate(savedInstanceState)
        _binding = ActivityCreateAccountBinding.inflate(getLayoutInflater())
        val view: View = binding.getRoot()
        setContentView(view)

        StatusBarHelper.setStatusBarStyle(this@CreateAccountActivity, ButtonStyle.PRIMARY)

        binding.marianaToolbar.toolbar.setBackgroundColor(themePersistence.getPrimaryColor())
        binding.marianaToolbar.toolbarTitle.text = getText(R.string.create_account)

        // tint the back arrow with the theme icon color
        val upArrow = ContextCompat.getDrawable(
            this@CreateAccountActivity,
            R.drawable.abc_ic_ab_back_material
        )
        upArrow
            ?.let {
                DrawableCompat.setTint(it, themePersistence.getPrimaryForegroundColor())
                binding.marianaToolbar.toolbar.navigationIcon = it
            }

        // The navigation icon is set on the toolbar before it becomes the action bar. Home-as-up
        // makes the arrow call onSupportNavigateUp, and the built-in title is hidden because
        // toolbarTitle carries the text.
        setSupportActionBar(binding.marianaToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Shows the marketing spinner, schedules a scroll, logs the analytics tap and opens the
        // location dialog. A pick goes through locationSelectedListener; a cancel only hides the
        // spinner again.
        binding.locationSelector.setOnClickThrottled {
            Logger.instance.logTrace{ "CLICK: locationSelector" }
            showContent()
            scrollToBottom()
            // Analytic: Sign Up - Preferred Studio tapped
            eventAnalytics.userTapped(UserAction.SIGN_UP_PREFERRED_STUDIO_TAPPED)
            val locationSelectDialog = LocationSelectDialogFragment().apply {
                onLocationSelected = locationSelectedListener
                onCancel = { hideContent() }
            }
            Logger.instance.logTrace{ "show(supportFragmentManager" }
            // A new dialog instance is created and shown on every click under the fixed tag "TAG".
            locationSelectDialog.show(supportFragmentManager, "TAG")
        }

        binding.termsOfServiceLink.setOnClickListener { onTermsOfServiceClicked() }
        binding.privacyPolicyLink.setOnClickListener { onPrivacyPolicyClicked() }
        binding.caResidentsPolicyLink.setOnClickListener { onCaResidentsPolicyClicked() }
        binding.buttonSignUp.setOnClickListener {onSignUpClicked() }

        // The same watcher follows for last name, email, password, phone and pronouns: any edit
        // clears only its own field's error, so an InValid message disappears as soon as the user
        // types there.
        binding.editTextFirstName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.instance.logTrace{ "CHANGED: editTextFirstName" }
                if (binding.inputLayoutFirstName.isErrorEnabled) {
                    binding.inputLayoutFirstName.isErrorEnabled = false
                }
            }

        })

        binding.editTextLastName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.instance.logTrace{ "CHANGED: editTextLastName" }
                if (binding.inputLayoutLastName.isErrorEnabled) {
                    binding.inputLayoutLastName.isErrorEnabled = false
                }
            }

        })

        binding.editTextEmail.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.instance.logTrace{ "CHANGED: editTextEmail" }
                if (binding.inputLayoutEmail.isErrorEnabled) {
                    binding.inputLayoutEmail.isErrorEnabled = false
                }
            }

        })

        binding.editTextPassword.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.instance.logTrace{ "CHANGED: editTextPassword" }
                if (binding.inputLayoutPassword.isErrorEnabled) {
                    binding.inputLayoutPassword.isErrorEnabled = false
                }
            }

        })

        binding.editTextPhoneNumber.setOnEditorActionListener { view, actionId, event ->
            onPhoneEditorAction(view, actionId, event)
        }
        binding.editTextPhoneNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                Logger.instance.logTrace{ "CHANGED: editTextPhoneNumber" }
                if (binding.inputLayoutPhoneNumber.isErrorEnabled) {
                    binding.inputLayoutPhoneNumber.isErrorEnabled = false
                }
            }

        })
        binding.editTextPronouns.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.instance.logTrace{ "CHANGED: editTextPronouns" }
                if (binding.inputLayoutPronouns.isErrorEnabled) {
                    binding.inputLayoutPronouns.isErrorEnabled = false
                }
            }

        })

        // Runs for user taps and for programmatic changes to the switch alike.
        binding.switchSmsTextingConfirm.setOnCheckedChangeListener { compoundButton, isChecked ->
            onTelviMexChanged(compoundButton, isChecked)
        }

        // bind strings with parameters from storage
        val sharedPreferences = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        // Read from the config preferences and used as the format argument of the SMS consent
        // text.
        val brandName = sharedPreferences.get<String>(TenantConfigStore.brandName)

        val fullText = resources.getString(R.string.by_providing_your_mobile_number, brandName)
        binding.textAgreeToReceiveText.text = fullText

        // Peek into the storage to know if Pronouns are Enabled
        val pronounPreferences = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        // Only an explicit false hides the pronoun views. Any other value read from storage leaves
        // them visible.
        val arePronounsEnabled = pronounPreferences.get<Boolean>(TenantConfigStore.arePronounsEnabled)
        Logger.instance.logTrace{ "arePronounsEnabled=$arePronounsEnabled" }
        if (arePronounsEnabled == false) {
            binding.editTextPronouns.visibility = View.GONE
            binding.inputLayoutPronouns.visibility = View.GONE
        }
    }

    /**
     * The binding is cleared after super.onDestroy. From then on binding throws, and only
     * scrollToBottomNow tolerates the null.
     */
    override fun onDestroy() {
        Logger.instance.logInfo()
        super.onDestroy()
        _binding = null
    }

    /**
     * We are abandoning - cancel
     */
    override fun onSupportNavigateUp() : Boolean {
        Logger.instance.logInfo()
        // Cancelling returns RESULT_CANCELED with no data intent; only Success returns RESULT_OK
        // with a token.
        setResult(RESULT_CANCELED)
        finish()
        return true
    }


    /**
     * Every state first wipes all field errors, including states that then do nothing with the
     * fields, such as Submitting or Loading. An early return inside a branch leaves onEvent
     * entirely.
     */
    override fun onEvent(state: SignUpState) {
        Logger.instance.logInfo{"state=$state"}

        clearFieldErrors()

        when (state) {
            is SignUpState.OpenPrivacyPolicy -> {
                Logger.instance.logTrace{ "CreateAccountState.OpenPrivacyPolicy" }
                // An empty url is ignored without any message to the user.
                if (state.url.isEmpty()) return
                navigator.startWithTheme(state.url, this@CreateAccountActivity, themePersistence)
            }

            is SignUpState.OpenCaResidentsPrivacyPolicy -> {
                Logger.instance.logTrace{ "CreateAccountState.OpenCaresidentsPrivacyPolicy" }
                if (state.url.isEmpty()) return
                navigator.startWithTheme(state.url, this@CreateAccountActivity, themePersistence)
            }

            is SignUpState.Success -> {
                Logger.instance.logTrace{ "CreateAccountState.Success" }
                val result = Intent()
                // The caller receives the token under the key "ephemeral_token" along with
                // RESULT_OK, and the activity finishes.
                result.putExtra("ephemeral_token", state.token)
                setResult(RESULT_OK, result)
                finish()
            }

            is SignUpState.Error -> {
                Logger.instance.logTrace{ "CreateAccountState.Error" }
                hideLoading()
                // A null message falls back to the generic error string.
                val msg = state.message ?: getString(R.string.ex_default_error_message)
                showSnackbar(msg)
            }

            is SignUpState.InValid -> {
                Logger.instance.logTrace{ "CreateAccountState.InValid" }
                hideLoading()
                // Each error goes to its own input layout, except Waiver, which has no field and
                // shows a snackbar. Any unlisted type is only logged, so nothing appears on screen
                // for it.
                state.validationErrorErrors.forEach {
                    when (it) {
                        is ValidationError.FirstName -> binding.inputLayoutFirstName.setError(it.errorMessage)
                        is ValidationError.LastName -> binding.inputLayoutLastName.setError(it.errorMessage)
                        is ValidationError.Email -> binding.inputLayoutEmail.setError(it.errorMessage)
                        is ValidationError.Password -> binding.inputLayoutPassword.setError(it.errorMessage)
                        is ValidationError.Waiver -> showSnackbar(it.errorMessage)
                        is ValidationError.PhoneNumber -> binding.inputLayoutPhoneNumber.setError(it.errorMessage)
                        is ValidationError.Pronouns -> binding.inputLayoutPronouns.setError(it.errorMessage)
                        is ValidationError.Location -> binding.locationSelectorLayout.setError(it.errorMessage)
                        else -> Logger.instance.logUnexpected{"unexpected validationError=$it"}
                    }
                }
            }

            is SignUpState.Submitting -> {
                Logger.instance.logTrace{ "CreateAccountState.Submitting" }
                // Stays visible until an Error, InValid or ReceivedLegal event hides it, or a
                // Success event finishes the activity.
                showLoading()
            }

            is SignUpState.SuccessLocation -> {
                Logger.instance.logTrace{ "CreateAccountState.SuccessLocation, location=${state.location}" }
                // Stored even when null, in which case onLocationLoaded shows the missing-data
                // snackbar instead of binding.
                this@CreateAccountActivity.selectedLocation = state.location
                runOnUiThread { this.onLocationLoaded() }
            }

            is SignUpState.SuccessConfiguration -> {
                Logger.instance.logTrace{ "CreateAccountState.SuccessConfiguration, config=${state.config}" }
                // The configuration must be stored before any SuccessLocation is handled, because
                // onLocationLoaded reads it with !!.
                this@CreateAccountActivity.tenantConfig = state.config
                if (selectedLocation != null) {
                    // config arrived and a location is selected, ask for the location
                    createAccountViewModel.onLocationSelected(selectedLocation!!)
                } else {
                    // With no location chosen, the user only sees the missing-data snackbar, and
                    // the marketing spinner is left as it is.
                    runOnUiThread { this.showMissingDataError() }
                }
            }

            is SignUpState.Retry -> {
                Logger.instance.logTrace{"CreateAccountState.LoadingConfiguration"}
                // Shows the marketing spinner and then calls the presenter's onBackClicked.
                showContent()
                createAccountViewModel.onBackClicked()
            }

            is SignUpState.Loading -> {
                Logger.instance.logTrace{"CreateAccountState.FetchConfiguration"}
                // Loading and Dismissed both only turn on the marketing spinner.
                showContent()
            }

            is SignUpState.Dismissed -> {
                Logger.instance.logTrace{"CreateAccountState.LoadingLocation"}
                showContent()
            }

            is SignUpState.ReceivedLegal -> {
                Logger.instance.logTrace{"CreateAccountState.ReceivedLegal"}
                hideLoading()
                // Opens the terms of service page; a null or empty termsOfService ends onEvent
                // with the spinner already hidden.
                val tac = state.legal.termsOfService ?: return
                if (tac.isEmpty()) return
                navigator.startWithTheme(tac, this@CreateAccountActivity, themePersistence)
            }
            else -> Logger.instance.logUnexpected{"unexpected state=$state"}
        }
    }
}

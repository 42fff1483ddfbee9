/*
 * Shows the account's marketing email and SMS opt-in switches and saves changes to them, driven by
 * states pushed from an injected MarketingSettingsStateMachine. Once the view exists it asks for
 * the tenant config. The TenantConfigLoaded state stores that config and requests the account, and
 * AccountLoaded renders the two together. Each switch swaps between listeners that only log and
 * listeners that save. Flipping a switch puts the logging ones in place, records the switch in
 * pendingToggle and asks the state machine to save. ToggleSaved then restores the saving
 * listeners, while ClearLoading first flips the switch back and then restores them.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tracing.Logger
import app.ui.binding2.FragmentMarketingSettingsBinding
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class MarketingSettingsFragment : ToolbarFragment(), Screen, ChangePasswordView {
    init {
        Logger.logConstruction()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; outside that window the binding getter
     * throws NullPointerException.
     */
    private var _binding: FragmentMarketingSettingsBinding? = null
    private val binding get() = _binding!!

    /**
     * Set by TenantConfigLoaded and read by AccountLoaded and by both toggle handlers; the
     * handlers pass null copy text if it is still unset.
     */
    private var tenantConfig: TenantConfig? = null

    // The switch whose change is being saved, so a failed save can put it back.
    private var pendingToggle: CompoundButton? = null

    override fun isNavigationUpEnabled() = true

    override val titleResId = R.string.marketing_communications

    @Inject lateinit var stateMachine: MarketingSettingsStateMachine

    /**
     * Entry point for the state machine; the assignment goes through the observable delegate
     * below.
     */
    override fun update(state: MarketingSettingsState) {
        this.state = state
    }

    /**
     * The callback fires on every assignment, even one equal to the previous state, and each time
     * it starts a new coroutine that handles newState.
     */
    private var state: MarketingSettingsState by Delegates.observable(MarketingSettingsState.Initial) { _, _, newState ->
        Logger.logTrace { "state=$newState" }
        // The block stays suspended until the fragment's lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                MarketingSettingsState.ShowLoading -> {
                    Logger.logTrace { "MarketingSettingsState.Loading" }
                    showProgress()
                }
                // Saving a toggle shows the same progress bar as the first load.
                MarketingSettingsState.ShowSavingToggle -> {
                    Logger.logTrace { "MarketingSettingsState.Loading" }
                    showProgress()
                }
                is MarketingSettingsState.TenantConfigLoaded -> {
                    Logger.logTrace { "MarketingSettingsState.ConfigLoaded" }
                    tenantConfig = newState.config
                    // The config must arrive before the account, because AccountLoaded
                    // dereferences tenantConfig with !!.
                    stateMachine.submitAction(MarketingSettingsAction.LoadAccount)
                }
                is MarketingSettingsState.AccountLoaded -> {
                    Logger.logTrace { "MarketingSettingsState.Success" }
                    renderSettings(tenantConfig!!, newState.account)
                    hideProgress()
                }
                is MarketingSettingsState.ToggleSaved -> {
                    Logger.logTrace { "MarketingSettingsState.UpdateSuccess" }
                    hideProgress()
                    // The real listeners come back after a save succeeds; ClearLoading puts the
                    // switch back and restores them after a failed save.
                    pendingToggle = null
                    attachStateListeners()
                }
                // A failed save: pendingToggle still holds the switch the user flipped.
                MarketingSettingsState.ClearLoading -> {
                    Logger.logTrace { "MarketingSettingsState.Error" }
                    hideProgress()
                    pendingToggle?.let {
                        // The switch is flipped back while the logging-only listeners are still
                        // attached, so undoing true to false does not start another save.
                        it.isChecked = !it.isChecked
                        attachStateListeners()
                    }
                    pendingToggle = null
                }
                is MarketingSettingsState.ShowError -> {
                    Logger.logTrace { "MarketingSettingsState.Message" }
                    showMessage(newState.message)
                }
                else -> Logger.logWarn { "unexpected state=$newState" }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logVerbose()
        super.onViewCreated(view, savedInstanceState)
        // Starts the load chain; the account is requested only after the config has loaded.
        stateMachine.submitAction(MarketingSettingsAction.LoadTenantConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.logVerbose()
        _binding = FragmentMarketingSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logVerbose()
        super.onDestroyView()
        // Cleared together with the binding, so the fragment keeps no view from the destroyed
        // layout.
        pendingToggle = null
        _binding = null
    }

    // State handling

    private fun renderSettings(config: TenantConfig, account: Account) {
        Logger.logVerbose { "config=$config, account=$account" }
        // The logging-only listeners go on first, so setting isChecked from the account below does
        // not trigger a save.
        attachListeners()

        binding.marketingSwitch.isChecked = account.isMarketingAllowed
        binding.smsTextingSwitch.isChecked = account.isOptedInToSMS

        // Marketing Opt Section
        if (config.emailMarketingOptInCopy.isNullOrEmpty().not())  {
            binding.newsletterConfirmSubtext.text = config.emailMarketingOptInCopy
            binding.newsletterConfirmSubtext.visibility = View.VISIBLE
        } else {
            binding.newsletterConfirmSubtext.visibility = View.GONE
        }
        binding.emailNotificationSettingsLayout.visibility = View.VISIBLE

        // SMS Opt Section
        if (config.smsMarketingOptInCopy.isNullOrEmpty().not()) {
            binding.smsTextingConfirmSubtext.text = config.smsMarketingOptInCopy
            binding.smsTextingConfirmSubtext.visibility = View.VISIBLE
        } else {
            binding.smsTextingConfirmSubtext.visibility = View.GONE
        }
        // The SMS section needs both conditions: an account with a phone number but
        // isTelviMexEnabled false still hides the section and its divider.
        if (account.phoneNumber.isNullOrEmpty().not() && config.isTelviMexEnabled) {
            binding.textNotificationSettingsLayout.visibility = View.VISIBLE
            binding.smsDivider.visibility = View.VISIBLE
        } else {
            binding.textNotificationSettingsLayout.visibility = View.GONE
            binding.smsDivider.visibility = View.GONE
        }
        // The saving listeners return only after the switches hold the account's values.
        attachStateListeners()
    }

    /**
     * Replaces both switches' listeners with ones that only log; this happens while rendering and
     * while a save is in flight.
     */
    private fun attachListeners() {
        Logger.logVerbose()
        binding.marketingSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onMarketingSwitchIgnored(buttonView, isChecked) }
        binding.smsTextingSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSmsSwitchIgnored(buttonView, isChecked) }
    }

    private fun onMarketingSwitchIgnored(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.logTrace { "CHECK: switchMarketingConfirm - isChecked=$isChecked IGNORED" }
    }

    private fun onSmsSwitchIgnored(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.logTrace { "CHECK: switchSmsTextingConfirm - isChecked=$isChecked IGNORED" }
    }

    /**
     * setOnCheckedChangeListener replaces the previous listener, so each switch has exactly one of
     * the two listener kinds at a time.
     */
    private fun attachStateListeners() {
        Logger.logVerbose()
        binding.marketingSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onMarketingToggled(buttonView, isChecked) }
        binding.smsTextingSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSmsToggled(buttonView, isChecked) }
    }

    private fun onMarketingToggled(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.logTrace { "CHECK: switchMarketingConfirm - isChecked=$isChecked" }
        // Block any more events while we are saving.
        attachListeners()
        pendingToggle = buttonView
        // The switch has already changed, so isChecked is the new value to save; both copy strings
        // are passed whichever switch was flipped.
        stateMachine.setEmailMarketingToggleSwitch(isChecked, tenantConfig?.emailMarketingOptInCopy, tenantConfig?.smsMarketingOptInCopy)
    }

    private fun onSmsToggled(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.logTrace { "CHECK: switchSmsTextingConfirm - isChecked=$isChecked" }
        // Block any more events while we are saving.
        attachListeners()
        pendingToggle = buttonView
        // Same flow as the marketing switch, but it calls the SMS setter.
        stateMachine.setSmsTextingToggleSwitch(isChecked, tenantConfig?.emailMarketingOptInCopy, tenantConfig?.smsMarketingOptInCopy)
    }

    // State changes

    private fun hideProgress() {
        Logger.logVerbose()
        binding.marketingProgressBar.visibility = View.GONE
    }

    private fun showProgress() {
        Logger.logVerbose()
        binding.marketingProgressBar.visibility = View.VISIBLE
    }

    private fun showMessage(message: String) {
        Logger.logVerbose { "message=$message" }
        // Anchored to contentLayout, so this needs the binding to be present.
        val snackbar = Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_LONG)
        snackbar.showMultiLineSnackbar()
    }
}

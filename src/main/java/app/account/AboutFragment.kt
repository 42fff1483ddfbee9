/*
 * Shows an about screen with the app version, Android release, device model and tenant brand name,
 * plus links to the privacy policy and to the cookie settings. The flow starts in onViewCreated,
 * which binds the fixed values and then submits ScreenBase.Instance to the injected state machine.
 * Results come back through onAccountResult, which assigns the observable state. Each assignment
 * launches a coroutine that waits until the fragment is started before changing views. The views
 * are reached through a binding that exists only between onCreateView and onDestroyView.
 */
package app.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.repository.TenantConfigStore
import app.tracing.Logger
import app.tracking2.TrackingSettingsFragment
import app.ui.binding2.FragmentAboutBinding
import app.ui.showMultiLineSnackbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class AboutFragment : ToolbarFragment(), Screen, ResultListener {

    init {
        Logger.logEvent()
    }

    override fun isNavigationUpEnabled() = true

    override val titleResId = R.string.about

    @Inject
    lateinit var stateMachine: AboutStateMachine

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sharedPrefsRepository: TenantConfigStore

    @Inject
    lateinit var eventLogger: ViewEventLogger

    private var _binding: FragmentAboutBinding? = null
    /**
     * Throws a NullPointerException when read outside onCreateView..onDestroyView, so every view
     * helper below must only run while the view exists.
     */
    private val binding get() = _binding!!

    // Every state change is rendered once the fragment's lifecycle allows it
    override fun onAccountResult(result: AccountResult) {
        state = result
    }

    /**
     * The initial Loading value does not fire this callback; only later assignments do, including
     * one that sets the same value again.
     */
    private var state: AccountResult by Delegates.observable(AccountResult.Loading) { _, _, currentState ->
        Logger.logMessage { "currentState=$currentState" }

        lifecycleScope.launchWhenStarted {
            // Empty shows the loading wheel, Success and Idle hide it, Message leaves it as it is,
            // and Loading changes nothing on screen.
            when (currentState) {
                AccountResult.Loading -> {
                    Logger.logMessage { "AboutState.Init" }
                }

                AccountResult.Empty -> {
                    Logger.logMessage { "AboutState.Loading" }
                    showLoadingView()
                }

                is AccountResult.Success -> {
                    Logger.logMessage { "AboutState.Success" }
                    hideLoadingView()
                    // The Success payload is a TenantConfig whose privacyPolicy becomes the text
                    // of the policy link.
                    bindPrivacyPolicy(currentState.account)
                }

                AccountResult.Idle -> {
                    Logger.logMessage { "AboutState.Error" }
                    hideLoadingView()
                }

                is AccountResult.Message -> {
                    Logger.logMessage { "AboutState.Message" }
                    showSnackbar(currentState.message)
                }
            }
        }
    }

    // region View Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logTrace()

        super.onViewCreated(view, savedInstanceState)

        // This always holds here, so the layout must contain a Toolbar with id R.id.toolbar.
        if (isNavigationUpEnabled()) {
            view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }

        // The fixed values and click listeners are set before the state machine is asked for a
        // result.
        bindViews()

        Logger.logMessage { "stateMachine.submit(ScreenBase.Instance)" }
        // This submission starts the work that later reports back through onAccountResult.
        stateMachine.submit(ScreenBase.Instance)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logTrace()

        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logTrace()

        super.onDestroyView()
        // Drops the views so they are not held after destruction; reads through binding fail from
        // here on.
        _binding = null
    }
    // endregion View Lifecycle

    private fun bindViews() {
        Logger.logTrace()
        // The version_number format gets a version name string and a numeric build code.
        binding.textVersionNumberValue.text =
            getString(R.string.version_number, "1.37.0", 1370)
        binding.textAndroidVersionValue.text = Build.VERSION.RELEASE
        binding.textModelValue.text = Build.MODEL
        // The brand name is read from the store each time the views are bound.
        binding.textAppNameValue.text = sharedPrefsRepository.getTenantConfig().brandName
        binding.textAppPrivacyPolicyValue.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.textAppCookieSettings.setOnClickListener { onCookieSettingsClick(it) }
    }

    private fun bindPrivacyPolicy(config: TenantConfig) {
        Logger.logTrace()
        // onPrivacyPolicyClick parses this text as the link target, so before Success arrives the
        // click uses the text from the layout.
        binding.textAppPrivacyPolicyValue.text = config.privacyPolicy
    }

    private fun onNavigationClick(view: View) {
        // log it
        Logger.logMessage { "CLICK: toolbar - navigator.navigateBack" }

        // load prior screen
        navigator.navigateBack()
    }

    private fun onPrivacyPolicyClick(view: View) {
        // log it
        Logger.logMessage { "CLICK: textAppPrivacyPolicyValue" }

        // The link target comes from the displayed text, not from a separately stored URL.
        val uri = Uri.parse(binding.textAppPrivacyPolicyValue.text.toString())
        val privacyIntent = Intent(Intent.ACTION_VIEW)
        privacyIntent.data = uri
        // ActivityNotFoundException is thrown when no installed app handles ACTION_VIEW for this
        // uri; it is caught and logged.
        try {
            startActivity(privacyIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.logMessage { "No activity for privacy policy uri=$uri" }
        }
    }

    private fun onCookieSettingsClick(view: View) {
        // log it
        Logger.logMessage { "CLICK: textAppCookieSettings - navigator.show(TrackingSettingsFragment())" }

        // Each click shows a new TrackingSettingsFragment instance.
        navigator.show(TrackingSettingsFragment())
    }

    private fun showLoadingView() {
        Logger.logTrace()
        binding.loadingWheel.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        Logger.logTrace()
        // GONE also frees the wheel's layout space, unlike INVISIBLE.
        binding.loadingWheel.visibility = View.GONE
    }

    private fun showSnackbar(message: String) {
        Logger.logTrace { "message=$message" }

        // The snackbar is anchored to contentLayout and uses the long duration.
        val snackBar = Snackbar.make(
            this@AboutFragment.binding.contentLayout, message, Snackbar.LENGTH_LONG
        )
        snackBar.showMultiLineSnackbar()
    }
}

/*
 * Shows the account screen and turns each menu tap into a ProfileAction for the injected
 * AccountActionHandler. It also shows a system maintenance banner when a MaintenanceBannerState
 * arrives through onSettingSelected. Taps never change the screen themselves: all navigation and
 * log out go through handleAction. The view binding exists only between onCreateView and
 * onDestroyView. Banner updates are held in lifecycleScope until the fragment has reached the
 * started state.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.core.formatMonthAndDay
import app.core.formatTimeOfDay
import app.ui.binding2.AccountBinding
import app.injection.Screen
import app.navigation.ToolbarFragment
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.applyMargins
import app.ui.dpToPx
import com.caldano.homelifestyleclub.R
import javax.inject.Inject
import kotlin.properties.Delegates

class AccountFragment : ToolbarFragment(), Screen, ReviewsSettingCallback {

    init {
        Logger.logInit()
    }

    @Inject
    lateinit var accountStateMachine: AccountActionHandler

    @Inject
    lateinit var themePersistence: ThemeStore

    override fun isNavigationUpEnabled() = false

    override val titleResId = R.string.account_title

    /**
     * Holds the inflated layout. It is set in onCreateView and cleared in onDestroyView, so the
     * fragment keeps no views after they are torn down.
     */
    private var _binding: AccountBinding? = null

    /**
     * Reading this outside the window from onCreateView to onDestroyView throws
     * NullPointerException, because the !! is applied to a null backing field.
     */
    private val binding: AccountBinding
        get() = _binding!!

    /**
     * This is the only place that assigns state, so every banner setting delivered here reaches
     * the observer below.
     */
    override fun onSettingSelected(bannerState: MaintenanceBannerState) {
        state = bannerState
    }

    /**
     * The observer runs after every assignment, even when the new value equals the old one. It
     * does not run for the initial Hidden value, so nothing is drawn until the first
     * onSettingSelected call.
     */
    private var state: MaintenanceBannerState by Delegates.observable(
        MaintenanceBannerState.Hidden
    ) { _, _, newState ->
        Logger.logMessage { "currentState=$newState" }

        // The block waits while the fragment is below STARTED and runs once it is started. A state
        // set before the view exists is therefore drawn later instead of reading a null binding.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                // This branch only logs. The banner's visibility is left as it was.
                MaintenanceBannerState.Hidden -> {
                    Logger.logMessage { "AccountState.Init" }
                }

                is MaintenanceBannerState.ShowMaintenanceBanner -> {
                    Logger.logMessage { "AccountState.ShowMaintenanceBanner" }
                    binding.systemMaintenanceBanner.iconSystemMaintenance.setColorFilter(ContextCompat.getColor(requireContext(), R.color.warning_dark))
                    // Hiding the close icon leaves the banner with no dismiss control while it is
                    // shown.
                    binding.systemMaintenanceBanner.iconSystemMaintenanceClose.visibility = View.GONE

                    // Each boundary is split into a month-and-day part and a time-of-day part,
                    // giving four values.
                    val windowStartFormatted = newState.maintenanceWindowStartDateTime.formatMonthAndDay()
                    val windowStartTime = newState.maintenanceWindowStartDateTime.formatTimeOfDay()
                    val windowEndFormatted = newState.maintenanceWindowEndDateTime.formatMonthAndDay()
                    val windowEndTime = newState.maintenanceWindowEndDateTime.formatTimeOfDay()

                    // The four values fill the description in the order start date, start time,
                    // end date, end time. That order must match the placeholder order of
                    // system_maintenance_description_text.
                    binding.systemMaintenanceBanner.systemMaintenanceDescription.text = this@AccountFragment
                        .requireContext()
                        .getString(
                            R.string.system_maintenance_description_text,
                            windowStartFormatted,
                            windowStartTime,
                            windowEndFormatted,
                            windowEndTime,
                        )

                    // Full width, height sized to content. The same margin is then set on all four
                    // sides.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    val margin = 16.dpToPx()
                    layoutParams.setMargins(margin, margin, margin, margin)
                    // Margins are applied before the banner is made visible, so it first appears
                    // with its margins already in place.
                    applyMargins(binding.systemMaintenanceBanner.root, layoutParams)
                    binding.systemMaintenanceBanner.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Listeners are attached here, after onCreateView has set the binding, because the binding
     * getter throws before that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logTrace()
        super.onViewCreated(view, savedInstanceState)

        // Each listener only logs the tap and forwards one ProfileAction to accountStateMachine.
        // The passed View is not used.
        binding.textReservationHistory.setOnClickListener(this::onReservationHistoryClick)
        binding.textAccountPurchases.setOnClickListener(this::onPurchasesClick)
        binding.textAccountPaymentOptions.setOnClickListener(this::onPaymentOptionsClick)
        binding.buttonLogOut.setOnClickListener(this::onLogOutClick)
        binding.textAccountPaymentMethods.setOnClickListener(this::onPaymentMethodsClick)
        binding.textAbout.setOnClickListener(this::onAboutClick)
        binding.textPersonalInformation.setOnClickListener(this::onPersonalInfoClick)
        binding.textNotificationSettings.setOnClickListener(this::onNotificationsSettingClick)
    }

    private fun onReservationHistoryClick(view: View) {
        Logger.logMessage { "CLICK: textReservationHistory" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_RESERVATION_HISTORY)
    }

    private fun onPurchasesClick(view: View) {
        Logger.logMessage { "CLICK: textAccountPurchases" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_PURCHASES)
    }

    private fun onPaymentOptionsClick(view: View) {
        Logger.logMessage { "CLICK: textAccountPaymentOptions" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_PAYMENT_OPTIONS)
    }

    private fun onLogOutClick(view: View) {
        Logger.logMessage { "CLICK: buttonLogOut" }
        accountStateMachine.handleAction(ProfileAction.LOG_OUT)
    }

    private fun onPaymentMethodsClick(view: View) {
        Logger.logMessage { "CLICK: textAccountPaymentMethods" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_PAYMENT_METHODS)
    }

    private fun onAboutClick(view: View) {
        Logger.logMessage { "CLICK: textAbout" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_ABOUT)
    }

    private fun onPersonalInfoClick(view: View) {
        Logger.logMessage { "CLICK: textPersonalInformation" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_PERSONAL_INFO)
    }

    private fun onNotificationsSettingClick(view: View) {
        Logger.logMessage { "CLICK: textNotificationSettings" }
        accountStateMachine.handleAction(ProfileAction.NAVIGATE_TO_NOTIFICATIONS_SETTING)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.logTrace()
        // Passing false for attachToRoot leaves it to the fragment framework to add the returned
        // root to the container.
        _binding = AccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Logger.logTrace()
        super.onDestroyView()
        // Clearing after super leaves the binding null for any later access until the next
        // onCreateView.
        _binding = null
    }
}

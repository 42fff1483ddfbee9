/*
 * Routes profile-screen actions to navigation and, while being constructed, decides whether to
 * raise a maintenance banner. The init block reads the banner start and end times from the tenant
 * config and asks MaintenanceWindowHelper for a banner state. When the first value of that result
 * is true, it reports ShowMaintenanceBanner through the injected callback, so the callback must be
 * ready before this object is built. After that, handleAction maps each ProfileAction either to
 * logout or to pushing a screen fragment.
 */
package app.account

import javax.inject.Inject
import app.core.AppPreferences
import app.repository.TenantConfigStore
import app.tracing.Logger
import app.tracing.Logger.log
import app.ui.MaintenanceWindowHelper
import app.widget.WidgetManager
import com.caldano.gritty.ui.navigation.Navigator
import org.joda.time.DateTime
import schedule.ClassHistoryFragment

class AccountActionHandler @Inject constructor(
    private val navigator: Navigator,
    private val widgetManager: WidgetManager,
    private val sharedPrefsRepository: TenantConfigStore,
    private val preferenceHelper:AppPreferences,
    private val stateCallback: ReviewsSettingCallback
) {

    /**
     * The banner check runs during construction, so the callback can fire before any caller holds
     * a reference to this object.
     */
    init { Logger.logCreate()
        checkMaintenanceWindowBanner()
    }

    private fun checkMaintenanceWindowBanner() { log()
        // The tenant config is fetched separately for each time, and both values are wrapped in
        // Joda DateTime objects.
        val maintenanceWindowBannerStartTime = DateTime(sharedPrefsRepository.getTenantConfig().maintenanceWindowBannerStartDateTime)
        val maintenanceWindowBannerEndTime = DateTime(sharedPrefsRepository.getTenantConfig().maintenanceWindowBannerEndDateTime)
        // Only the first component of the helper's result is read, and it alone decides whether
        // the banner is shown.
        val maintenanceState= MaintenanceWindowHelper.computeBannerState(preferenceHelper,sharedPrefsRepository,maintenanceWindowBannerStartTime,maintenanceWindowBannerEndTime)
        if (maintenanceState.first ){
            stateCallback.onSettingSelected(MaintenanceBannerState.ShowMaintenanceBanner(maintenanceWindowBannerStartTime,maintenanceWindowBannerEndTime))
        }
    }

    /**
     * Each navigation branch builds a new fragment instance on every call. Logout instead passes
     * the widget manager to the navigator.
     */
    internal fun handleAction(action: ProfileAction) { log()
        when (action) {
            ProfileAction.LOG_OUT -> {
                log { "AccountAction.LOG_OUT - navigator.logout()" }
                navigator.logout(widgetManager = widgetManager)
            }
            ProfileAction.NAVIGATE_TO_PAYMENT_METHODS -> {
                log { "AccountAction.NAVIGATE_TO_PAYMENT_METHODS - navigator.push(AccountPaymentMethodsFragment())" }
                navigator.push(AccountPaymentMethodsFragment())
            }
            ProfileAction.NAVIGATE_TO_PAYMENT_OPTIONS -> {
                log { "AccountAction.NAVIGATE_TO_PAYMENT_OPTIONS - navigator.push(AccountPaymentOptionsFragment())" }
                navigator.push(AccountPaymentOptionsFragment())
            }
            ProfileAction.NAVIGATE_TO_PERSONAL_INFO -> {
                log { "AccountAction.NAVIGATE_TO_PERSONAL_INFO - navigator.push(PersonalInformationFragment())" }
                navigator.push(PersonalInformationFragment())
            }
            ProfileAction.NAVIGATE_TO_PURCHASES -> {
                log { "AccountAction.NAVIGATE_TO_PURCHASES - navigator.push(AccountPurchasesFragment())" }
                navigator.push(AccountPurchasesFragment())
            }
            ProfileAction.NAVIGATE_TO_RESERVATION_HISTORY -> {
                log { "AccountAction.NAVIGATE_TO_RESERVATION_HISTORY - navigator.push(ClassHistoryFragment())" }
                navigator.push(ClassHistoryFragment())
            }
            //go to the Notifications setting menu
            ProfileAction.NAVIGATE_TO_NOTIFICATIONS_SETTING -> {
                log { "AccountAction.NAVIGATE_TO_NOTIFICATIONS_SETTING - navigator.push(NotificationsSettingFragment())" }
                navigator.push(NotificationsSettingFragment())
            }
            ProfileAction.NAVIGATE_TO_ABOUT -> {
                log { "AccountAction.NAVIGATE_TO_ABOUT - navigator.push(AboutFragment())" }
                navigator.push(AboutFragment())
            }
        }
    }
}

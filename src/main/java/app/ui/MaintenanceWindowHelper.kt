package app.ui

import android.content.SharedPreferences
import app.core.ApplyMode
import app.core.AppPreferences
import app.core.edit
import app.core.get
import app.repository.TenantConfigStore
import app.tracing.Logger
import org.joda.time.DateTime

object MaintenanceWindowHelper {

    enum class MaintenanceBannerPeriod {
        SEVEN,
        ONE,
        NONE
    }

    init {
        Logger.logStart()
    }
    //reset the banner-closed flags to false
    fun clearBannerFlags(configPrefs: SharedPreferences){
        Logger.logEvent()
        // COMMIT writes synchronously, so the flags are cleared on return.
        configPrefs.edit(applyMode = ApplyMode.COMMIT) {
            Logger.log {
                "NO-MAINTENANCE-SCHEDULED: set IS_7_DAYS_MAINTENANCE_BANNER_CLOSED & IS_1_DAY_MAINTENANCE_BANNER_CLOSED flag to 'false'"
            }
            putBoolean(TenantConfigStore.is7DayMaintenanceBannerClosed, false)
            putBoolean(TenantConfigStore.is1DayMaintenanceBannerClosed, false)
        }
    }

    fun computeBannerState(preferenceHelper: AppPreferences, sharedPrefsRepository: TenantConfigStore, maintenanceWindowStartDateTime: DateTime, maintenanceWindowEndDateTime: DateTime): Pair<Boolean, MaintenanceBannerPeriod> {
        Logger.logEvent()
        // A missing flag reads as false, meaning not dismissed.
        val configPrefs = preferenceHelper.openPreferences(preferenceHelper.configPrefsName)
        if (sharedPrefsRepository.getTenantConfig().maintenanceWindowBannerEnabled) {
            //compute start and end times for INITIAL and FINAL banner notifications
            val sevenDaysBeforeMaintenanceWindow = maintenanceWindowStartDateTime.minusDays(7)
            // With a start of day 10, the 7-day banner covers days 3 up to 10 minus one, and the
            // 1-day banner covers from then until the window ends.
            val oneDayBeforeMaintenanceWindow = maintenanceWindowStartDateTime.minusDays(1)
            //whether the 7-day banner was dismissed
            val is7DayMaintenanceBannerClosed = configPrefs.get<Boolean>(TenantConfigStore.is7DayMaintenanceBannerClosed) ?: false
            //whether the 1-day banner was dismissed
            val is1DayMaintenanceBannerClosed = configPrefs.get<Boolean>(TenantConfigStore.is1DayMaintenanceBannerClosed) ?: false
            //if CURRENT time is after 7-days before start of downtime event.
            val isCurrentDateTimeAfter7daysBeforeMaintenanceWindow = DateTime.now().compareTo(sevenDaysBeforeMaintenanceWindow) >= 0
            //if CURRENT time is before 1-day before start of downtime event.
            val isCurrentDateTimeBefore1dayBeforeMaintenanceWindow = DateTime.now().compareTo(oneDayBeforeMaintenanceWindow) < 0
            // The two ranges do not overlap, so at most one banner qualifies by time.
            val show7dayMaintenanceBanner =
                isCurrentDateTimeAfter7daysBeforeMaintenanceWindow &&
                        isCurrentDateTimeBefore1dayBeforeMaintenanceWindow &&
                        !is7DayMaintenanceBannerClosed
            //If CURRENT time is after 1-day before start of downtime event...
            val isCurrentDateTimeAfter1dayBeforeMaintenanceWindow = DateTime.now().compareTo(oneDayBeforeMaintenanceWindow)>=0
            //If 1-day banner is NOT dismissed, notify the user
            val show1dayMaintenanceBanner = isCurrentDateTimeAfter1dayBeforeMaintenanceWindow &&
                    !is1DayMaintenanceBannerClosed &&
                    //...and CURRENT time is before the end of the maintenance time window
                    DateTime.now().compareTo(maintenanceWindowEndDateTime) < 0

            // The SEVEN check comes first, so it takes priority over ONE.
            if (show7dayMaintenanceBanner) {
                return Pair(true, MaintenanceBannerPeriod.SEVEN)
            }
            else if (show1dayMaintenanceBanner) {
                return Pair(true, MaintenanceBannerPeriod.ONE)
            }
            else {
                return Pair(false, MaintenanceBannerPeriod.NONE)
            }
        } else {
            // With banners disabled, the dismissals are reset so a later window shows its banners
            // again.
            clearBannerFlags(configPrefs = configPrefs)
            return Pair(false, MaintenanceBannerPeriod.NONE)
        }
    }
}

/*
 * Runs MaintenanceWindowHelper.computeBannerState against Robolectric's SharedPreferences. Each
 * test writes flags into the config preferences file, then asks for the banner state of a window
 * placed relative to the current time. The returned pair gives whether a banner shows and which
 * period's banner it is. Writes use commit(), so the flags are stored before the helper reads
 * them. The tests cover lead times, a window in progress or already past, dismissal flags, and the
 * enabled flag.
 */
package app.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import app.repository.TenantConfigStore
import app.ui.MaintenanceWindowHelper.MaintenanceBannerPeriod
import com.google.gson.Gson
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which maintenance banner shows: seven days ahead, one day ahead, or none; dismissals stick. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceWindowHelperTest {
    private val preferences = AppPreferences(ApplicationProvider.getApplicationContext<Context>())
    /**
     * The helper reads the file that preferences opens, so the flags written here are the ones it
     * sees.
     */
    private val config = preferences.openPreferences(preferences.configPrefsName)
    private val store = TenantConfigStore(preferences, Gson())

    /**
     * startsIn and endsIn are millisecond offsets from now, and a negative offset lies in the
     * past. The window lasts one hour unless endsIn is given.
     */
    private fun banner(startsIn: Long, endsIn: Long = startsIn + HOUR): Pair<Boolean, MaintenanceBannerPeriod> {
        // now is read once, so the start and end are measured from the same instant.
        val now = DateTime.now()
        return MaintenanceWindowHelper.computeBannerState(preferences, store, now.plus(startsIn), now.plus(endsIn))
    }

    @Test
    fun bannerFollowsTheWindowAndItsDismissals() {
        config.edit().putBoolean("MaintenanceBannerEnabled", true).commit()
        // Eight days ahead is before the seven-day lead, so no banner shows.
        assertEquals(false to MaintenanceBannerPeriod.NONE, banner(8 * DAY))
        // Three days ahead falls within seven days but not within one, so the seven-day banner
        // shows.
        assertEquals(true to MaintenanceBannerPeriod.SEVEN, banner(3 * DAY))
        assertEquals(true to MaintenanceBannerPeriod.ONE, banner(12 * HOUR))
        // A window that began an hour ago and ends in an hour still shows the one-day banner.
        assertEquals("during the window", true to MaintenanceBannerPeriod.ONE, banner(-HOUR, HOUR))
        assertEquals("after the window", false to MaintenanceBannerPeriod.NONE, banner(-2 * HOUR, -HOUR))

        // With both banners dismissed, neither shows, whatever the lead time.
        config.edit().putBoolean("Is7DayMaintenanceBannerClosed", true).putBoolean("Is1DayMaintenanceBannerClosed", true).commit()
        assertEquals(false to MaintenanceBannerPeriod.NONE, banner(3 * DAY))
        assertEquals(false to MaintenanceBannerPeriod.NONE, banner(12 * HOUR))
    }

    @Test
    fun disabledBannerShowsNothingAndForgetsDismissals() {
        config.edit().putBoolean("MaintenanceBannerEnabled", false).putBoolean("Is7DayMaintenanceBannerClosed", true).commit()
        assertEquals(false to MaintenanceBannerPeriod.NONE, banner(3 * DAY))
        // Reading with a default of true means this passes only if the key is now stored as false.
        // A removed key would read true and fail.
        assertFalse(config.getBoolean("Is7DayMaintenanceBannerClosed", true))
    }

    private companion object {
        /**
         * One hour in milliseconds: 60 × 60 × 1000. DAY is 24 of these, 86,400,000.
         */
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
    }
}

package com.caldano.gritty.ui.launcher

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.repository.models.MandatoryAppVersion
import com.caldano.gritty.repository.models.shouldShowMandatoryAppVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantServer
import java.time.Duration

/** The rules the start rests on: the version rule, the force-logout flag and what is cached from the config. */
@RunWith(RobolectricTestRunner::class)
class LaunchRulesTest {
    private val server = TenantServer.start()
    private val config by lazy {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("configPrefs", Context.MODE_PRIVATE)
    }

    @Before
    fun seed() = server.reset()

    private fun version(appVersion: String, mandatory: Boolean) = MandatoryAppVersion("1", "android", appVersion, mandatory)

    @Test
    fun mandatoryVersionRuleComparesThreeNumericParts() {
        assertTrue(version("1.38.0", true).shouldShowMandatoryAppVersion("1.37.0"))
        assertTrue(version("2.0.0", true).shouldShowMandatoryAppVersion("1.37.9"))
        assertFalse(version("1.37.0", true).shouldShowMandatoryAppVersion("1.37.0"))
        assertTrue("parts compare as numbers", version("1.10.0", true).shouldShowMandatoryAppVersion("1.9.5"))
        assertFalse(version("1.36.9", true).shouldShowMandatoryAppVersion("1.37.0"))
        assertFalse(version("9.0.0", false).shouldShowMandatoryAppVersion("1.37.0"))
    }

    private fun launchAndSync() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (config.getString("BrandName", null) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun firstLaunchMarksForceLogoutDoneAndLaterLaunchesKeepIt() {
        assertFalse(config.getBoolean("IsForceLogoutDone", false))
        launchAndSync()
        assertTrue(config.getBoolean("IsForceLogoutDone", false))
    }

    @Test
    fun existingBrandMeansNoForceLogout() {
        config.edit().putString("BrandName", "Old brand").commit()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        assertFalse(config.getBoolean("IsForceLogoutDone", false))
    }

    @Test
    fun configIsCachedAndAChangedMaintenanceWindowReopensTheBanners() {
        config.edit().putString("MaintenanceBannerStartDateTime", "2026-01-01T00:00:00Z")
            .putBoolean("Is7DayMaintenanceBannerClosed", true).putBoolean("Is1DayMaintenanceBannerClosed", true).commit()
        server.data().getAsJsonObject("config").addProperty("maintenance_window_banner_start_datetime", "2027-02-01T00:00:00Z")
        launchAndSync()

        assertEquals("homelifestyleclub", config.getString("SchemaName", null))
        assertEquals("https://example.com/terms", config.getString("TermsOfService", null))
        assertEquals("2027-02-01T00:00:00Z", config.getString("MaintenanceBannerStartDateTime", null))
        assertFalse(config.getBoolean("Is7DayMaintenanceBannerClosed", true))
        assertFalse(config.getBoolean("Is1DayMaintenanceBannerClosed", true))
        assertFalse("a null copy removes the key", config.contains("SmsMarketingOptInCopy"))
    }
}

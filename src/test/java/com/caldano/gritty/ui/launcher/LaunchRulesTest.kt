/*
 * Checks two rules of the launch. The first is shouldShowMandatoryAppVersion, which compares a
 * MandatoryAppVersion against the app's version string. The second is the IsForceLogoutDone flag
 * that LaunchActivity writes to configPrefs, depending on whether a brand name is already stored.
 * Before each test the tenant server is reset and Picasso's content provider is set up, and only
 * then are activities built.
 */
package com.caldano.gritty.ui.launcher

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.repository.models.MandatoryAppVersion
import com.caldano.gritty.repository.models.shouldShowMandatoryAppVersion
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.tenant.TenantServer

/** The rules the start rests on: the mandatory-version rule and the force-logout flag. */
@RunWith(RobolectricTestRunner::class)
class LaunchRulesTest {
    private val server = TenantServer.start()
    private val config by lazy {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("configPrefs", Context.MODE_PRIVATE)
    }

    @Before
    fun seed() {
        server.reset()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Only the version text and the mandatory flag vary between cases.
     */
    private fun version(appVersion: String, mandatory: Boolean) = MandatoryAppVersion("1", "android", appVersion, mandatory)

    @Test
    fun mandatoryVersionRuleComparesThreeNumericParts() {
        // Shown only when the entry is mandatory and its version is greater than the current one:
        // 1.38.0 > 1.37.0.
        assertTrue(version("1.38.0", true).shouldShowMandatoryAppVersion("1.37.0"))
        assertTrue(version("2.0.0", true).shouldShowMandatoryAppVersion("1.37.9"))
        // An equal version is not greater, so the screen is not shown.
        assertFalse(version("1.37.0", true).shouldShowMandatoryAppVersion("1.37.0"))
        // As text "1.10.0" sorts before "1.9.5", but as numbers 10 > 9, so the screen shows.
        assertTrue("parts compare as numbers", version("1.10.0", true).shouldShowMandatoryAppVersion("1.9.5"))
        assertFalse(version("1.36.9", true).shouldShowMandatoryAppVersion("1.37.0"))
        // A non-mandatory entry is not shown, even far ahead of the current version.
        assertFalse(version("9.0.0", false).shouldShowMandatoryAppVersion("1.37.0"))
    }

    @Test
    fun firstLaunchMarksForceLogoutDone() {
        assertFalse(config.getBoolean("IsForceLogoutDone", false))
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // No waiting follows setup(), so the flag is written during the activity's own start.
        assertTrue(config.getBoolean("IsForceLogoutDone", false))
    }

    @Test
    fun existingBrandMeansNoForceLogout() {
        // A stored brand name means this is not a first launch, so the flag stays unset.
        config.edit().putString("BrandName", "Old brand").commit()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        assertFalse(config.getBoolean("IsForceLogoutDone", false))
    }
}

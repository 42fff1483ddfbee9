package com.caldano.gritty.ui.launcher

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.homelifestyleclub.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantServer
import java.time.Duration

/** The start: LaunchActivity against the stand-in tenant server, through the real application and graph. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val server = TenantServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun seed() = server.reset()

    @After
    fun clear() = server.failWith(0)

    private fun launch(): Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    /** Runs the main looper (and its clock, for the logo animation) until [done] holds or 20 s pass. */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun syncsThemeConfigAndVersionThenOpensHome() {
        val activity = launch()
        var next: android.content.Intent? = null
        pumpUntil { next = nextStarted(activity); next != null }

        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(server.requests().containsAll(listOf(
            "GET /api/customer/theme", "GET /api/customer/config", "GET /api/customer/app_version_metadatas")))
        val config = context.getSharedPreferences("configPrefs", Context.MODE_PRIVATE)
        assertEquals("Home Lifestyle Club", config.getString("BrandName", null))
    }

    @Test
    fun mandatoryVersionOpensUpdateScreen() {
        val android = server.data().getAsJsonArray("app_version_metadatas")[0].asJsonObject
        android.addProperty("app_version", "1.38.0")
        android.addProperty("is_mandatory", true)
        val activity = launch()
        var next: android.content.Intent? = null
        pumpUntil { next = nextStarted(activity); next != null }

        assertEquals(MandatoryAppVersionActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun serverErrorShowsRetryAndRetryOpensHome() {
        server.failWith(500)
        val activity = launch()
        val retry = activity.findViewById<View>(R.id.button_retry)
        pumpUntil { retry.isShown }

        server.failWith(0)
        retry.performClick()
        var next: android.content.Intent? = null
        pumpUntil { next = nextStarted(activity); next != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
    }
}

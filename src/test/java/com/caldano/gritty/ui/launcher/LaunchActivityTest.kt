/*
 * Drives LaunchActivity end to end under Robolectric against the Host tenant server. The server
 * records each request as "METHOD path", serves JSON that a test can edit before launching, and
 * answers with an error status after failWith. Each test launches the activity and waits with
 * Host.pumpUntil until an activity is started or a value is stored. It then checks where the
 * launch went, what it requested and what it wrote to configPrefs. The server's failure status is
 * shared state, so @After sets it back to 0.
 */
package com.caldano.gritty.ui.launcher

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import org.joda.time.DateTime
import android.view.View
import android.widget.TextView
import com.caldano.gritty.MaintenanceModeActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.homelifestyleclub.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Host

/** The start: LaunchActivity against the stand-in tenant server, through the real application and graph. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private val server = Host.start()

    /**
     * Status 0 turns failing off, so a 500 or 503 set by one test does not reach the next.
     */
    @After
    fun clear() = server.failWith(0)

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun launch(): Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    /**
     * Returns null until an activity is started, and takes each started intent off the shadow's
     * queue.
     */
    private fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun syncsThemeConfigAndVersionThenOpensHome() {
        val activity = launch()
        var next: android.content.Intent? = null
        // The launch's requests finish asynchronously, so the test waits for the first started
        // intent instead of reading it at once.
        Host.pumpUntil { next = nextStarted(activity); next != null }

        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        // containsAll checks only that each fetch was made, not their order or any extra requests.
        assertTrue(server.requests().containsAll(listOf(
            "GET /api/customer/theme", "GET /api/customer/config", "GET /api/customer/app_version_metadatas")))
        // once all three fetches are done, the feature-flag and class-notification workers are queued
        val work = WorkManager.getInstance(activity)
        // The workers are queued with their class name as a tag, which is how they are looked up
        // here.
        Host.pumpUntil { listOf(FeatureFlagWorker::class, ClassNotificationWorker::class).all { work.getWorkInfosByTag(it.java.name).get().isNotEmpty() } }
    }

    @Test
    fun configIsCachedAndBannerFlagsClearOnlyWhenTheWindowMoves() {
        val config = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("configPrefs", Context.MODE_PRIVATE)
        val closed = listOf("Is7DayMaintenanceBannerClosed", "Is1DayMaintenanceBannerClosed")
        // Each launch starts from a known start time, no end time and both dismissals set. The end
        // key reappearing shows that the fetched config has been stored.
        fun launchWithBannersClosed(windowStart: Long) {
            config.edit().putLong("MaintenanceBannerStartDateTime", windowStart).remove("MaintenanceBannerEndDateTime")
                .apply { closed.forEach { putBoolean(it, true) } }.commit()
            launch()
            Host.pumpUntil { config.contains("MaintenanceBannerEndDateTime") }
        }
        val served = DateTime("2026-01-10T02:00:00Z").millis

        // A stored start one millisecond off counts as a moved window, so both dismissal flags are
        // cleared.
        launchWithBannersClosed(served - 1)
        assertEquals("Home Lifestyle Club", config.getString("BrandName", null))
        assertEquals("homelifestyleclub", config.getString("SchemaName", null))
        assertEquals(served, config.getLong("MaintenanceBannerStartDateTime", 0))
        assertEquals(DateTime("2026-01-10T04:00:00Z").millis, config.getLong("MaintenanceBannerEndDateTime", 0))
        closed.forEach { assertFalse(it, config.getBoolean(it, true)) }

        // A stored start equal to the served one leaves the dismissals in place.
        launchWithBannersClosed(served)
        closed.forEach { assertTrue(it, config.getBoolean(it, false)) }
    }

    @Test
    fun mandatoryVersionOpensUpdateScreen() {
        // Editing server.data() changes what the next launch is served.
        val android = server.data().getAsJsonArray("app_version_metadatas")[0].asJsonObject
        android.addProperty("app_version", "1.38.0")
        android.addProperty("is_mandatory", true)
        val activity = launch()
        var next: android.content.Intent? = null
        Host.pumpUntil { next = nextStarted(activity); next != null }

        assertEquals(MandatoryAppVersionActivity::class.java.name, next!!.component!!.className)
        // The screen is built from the started intent, so it gets that intent's extras.
        val screen = Robolectric.buildActivity(MandatoryAppVersionActivity::class.java, next).setup().get()
        listOf(R.id.title_copy, R.id.new_version_button).forEach { assertTrue(screen.findViewById<TextView>(it).text.isNotBlank()) }
    }

    @Test
    fun serverErrorShowsRetryAndRetryOpensHome() {
        // With every answer failing with 500, the launch shows its retry button instead of moving
        // on.
        server.failWith(500)
        val activity = launch()
        val retry = activity.findViewById<View>(R.id.button_retry)
        Host.pumpUntil { retry.isShown }

        // Failing is switched off before the click, so the retried fetches succeed.
        server.failWith(0)
        retry.performClick()
        var next: android.content.Intent? = null
        Host.pumpUntil { next = nextStarted(activity); next != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun maintenanceAnswerOpensMaintenanceScreen() {
        val first = launch() // a normal launch stores the theme every screen reads
        Host.pumpUntil { nextStarted(first) != null }
        // A 503 answer is the one that routes to the maintenance screen.
        server.failWith(503)
        val again = launch()
        var next: android.content.Intent? = null
        Host.pumpUntil { next = nextStarted(again); next != null }

        assertEquals(MaintenanceModeActivity::class.java.name, next!!.component!!.className)
        val screen = Robolectric.buildActivity(MaintenanceModeActivity::class.java, next).setup().get()
        listOf(R.id.back_soon, R.id.check_back_later, R.id.try_again_button).forEach {
            assertTrue(screen.findViewById<TextView>(it).run { isShown && text.isNotBlank() })
        }
        // the launch goes on to its theme, whose answer opens the screen again: that is let happen here, not in the next test
        Host.pumpUntil { server.requests().count { it == "GET /api/customer/theme" } == 2 }
        // The main looper is idled twenty times, 50 ms apart, so work posted by the background
        // requests runs inside this test.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }
}

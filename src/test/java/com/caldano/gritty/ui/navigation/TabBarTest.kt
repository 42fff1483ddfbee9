package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.AccountFragment
import app.checkout.BuyFragment
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.homelifestyleclub.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.ScheduleFragment
import stubs.tenant.TenantServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The tab bar: each tab opens its screen, which shows its root fragment with the graph's parts injected. */
@RunWith(RobolectricTestRunner::class)
class TabBarTest {
    init {
        TenantServer.start().reset()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Runs the main looper, with real pauses for the network threads, until [next] gives an intent. */
    private fun nextStarted(activity: Activity): Intent {
        repeat(1_000) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            TimeUnit.MILLISECONDS.sleep(10)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun tabsOpenTheirScreens() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextStarted(launch)).setup().get()
        val tabBar = home.findViewById<BottomNavigationView>(R.id.tabBar)
        for ((tab, screen, root) in listOf(
            Triple(R.id.navigation_schedule, ScheduleActivity::class.java, ScheduleFragment::class.java),
            Triple(R.id.navigation_buy, BuyActivity::class.java, BuyFragment::class.java),
            Triple(R.id.navigation_account, AccountActivity::class.java, AccountFragment::class.java),
        )) {
            tabBar.selectedItemId = tab
            val intent = nextStarted(home)
            assertEquals(screen.name, intent.component!!.className)
            val opened = Robolectric.buildActivity(screen, intent).setup().get() as FragmentActivity
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(root.isInstance(opened.supportFragmentManager.findFragmentByTag("NavigationRootFragmentTag")))
        }
    }
}

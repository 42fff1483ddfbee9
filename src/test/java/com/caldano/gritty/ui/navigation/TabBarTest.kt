package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.account.AccountFragment
import app.checkout.BuyFragment
import com.caldano.homelifestyleclub.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.ScheduleFragment
import start.Host

/** The tab bar: each tab opens its screen, which shows its root fragment with the graph's parts injected. */
@RunWith(RobolectricTestRunner::class)
class TabBarTest {
    init {
        Host.start()
    }

    @Test
    fun tabsOpenTheirScreens() {
        val home = Host.launch()
        val tabBar = home.findViewById<BottomNavigationView>(R.id.tabBar)
        for ((tab, screen, root) in listOf(
            Triple(R.id.navigation_schedule, ScheduleActivity::class.java, ScheduleFragment::class.java),
            Triple(R.id.navigation_buy, BuyActivity::class.java, BuyFragment::class.java),
            Triple(R.id.navigation_account, AccountActivity::class.java, AccountFragment::class.java),
        )) {
            tabBar.selectedItemId = tab
            val intent = Host.nextStarted()
            assertEquals(screen.name, intent.component!!.className)
            val opened = Robolectric.buildActivity(screen, intent).setup().get() as FragmentActivity
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(root.isInstance(opened.supportFragmentManager.findFragmentByTag("NavigationRootFragmentTag")))
        }
    }

    /** Job 28: the config's web tab shows its name, and tapping it opens its page in the browser's Custom Tab. */
    @Test
    fun fifthTabOpensItsPageInACustomTab() {
        Host.installBrowser()
        val tabBar = Host.launch().findViewById<BottomNavigationView>(R.id.tabBar)
        assertEquals("More", tabBar.menu.findItem(R.id.navigation_fifth_tab).title.toString())
        tabBar.selectedItemId = R.id.navigation_fifth_tab
        val intent = Host.nextStarted()
        assertEquals(FifthTabActivity::class.java.name, intent.component!!.className)
        Host.open(intent)
        val page = Host.nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.com/blog", page.data.toString())
        assertEquals("com.android.chrome", page.`package`)
    }
}

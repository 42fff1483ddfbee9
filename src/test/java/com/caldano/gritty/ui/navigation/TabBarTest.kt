package com.caldano.gritty.ui.navigation

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.navigation2.TabBarBottomSheet
import app.tabs.FifthTabStore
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
import com.google.gson.JsonParser
import start.Host
import stubs.tenant.TenantServer

/** The tab bar: each tab opens its screen, which shows its root fragment with the graph's parts injected. */
@RunWith(RobolectricTestRunner::class)
class TabBarTest {
    init {
        Host.start()
        // each test is a fresh process: the web tabs cached in FifthTabStore's companion start over
        FifthTabStore.tabsJson = null
        FifthTabStore.tabCount = null
        FifthTabStore.activeTabIndex = null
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

    /** The config's web tab shows its name, and tapping it opens its page in the browser's Custom Tab, whose bar goes to another tab. */
    @Test
    fun fifthTabOpensItsPageInACustomTab() {
        Host.installBrowser()
        // the launch stores the config's web tabs before it opens Home, whose tab bar shows them
        val tabBar = Host.launch().findViewById<BottomNavigationView>(R.id.tabBar)
        assertEquals("More", tabBar.menu.findItem(R.id.navigation_fifth_tab).title.toString())
        tabBar.selectedItemId = R.id.navigation_fifth_tab
        val intent = Host.nextStarted()
        assertEquals(FifthTabActivity::class.java.name, intent.component!!.className)
        assertEquals("HomeActivity", intent.getStringExtra("ACTIVE_TAB_FROM_ACTIITY"))
        Host.open(intent)
        val page = Host.nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.com/blog", page.data.toString())
        assertEquals("com.android.chrome", page.`package`)
        // the page's bottom bar, which the browser draws, takes the member to the tab tapped there
        @Suppress("DEPRECATION") val bar = page.getParcelableExtra<PendingIntent>(CustomTabsIntent.EXTRA_REMOTEVIEWS_PENDINGINTENT)!!
        bar.send(ApplicationProvider.getApplicationContext(), 0, Intent().putExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_CLICKED_ID, R.id.schedule_icon_layout))
        generateSequence { Host.nextStarted() }.first { it.component!!.className == ScheduleActivity::class.java.name }
    }

    /** With several web pages: the web tab opens a sheet with an icon for each, and the second opens its own page. */
    @Test
    fun severalWebPagesOpenFromTheTabSheet() {
        TenantServer.start().data().getAsJsonObject("config").getAsJsonArray("mobile_app_tabs").add(JsonParser.parseString(
            """{"is_active": true, "page_name": "Events", "page_url": "https://example.com/events", "tab_name": "More", "tab_icon_android": "ic_web"}"""))
        Host.installBrowser()
        val home = Host.launch() as FragmentActivity
        home.findViewById<BottomNavigationView>(R.id.tabBar).selectedItemId = R.id.navigation_fifth_tab
        fun sheets(fragments: FragmentManager): List<TabBarBottomSheet> =
            fragments.fragments.filterIsInstance<TabBarBottomSheet>() + fragments.fragments.flatMap { sheets(it.childFragmentManager) }
        var second: View? = null
        Host.pumpUntil { sheets(home.supportFragmentManager).firstOrNull()?.dialog?.isShowing == true }
        // the sheet comes back when Home is recreated, still knowing it was opened from Home
        val again = Host.recreated(home) as FragmentActivity
        Host.pumpUntil { second = sheets(again.supportFragmentManager).firstOrNull()?.dialog?.findViewById(R.id.active_tab_two); second?.isShown == true }
        second!!.performClick()
        val intent = Host.nextStarted()
        assertEquals(1, intent.getIntExtra("ACTIVE_TAB_INTEGRATION_INDEX_KEY", 0))
        assertEquals("HomeActivity", intent.getStringExtra("ACTIVE_TAB_FROM_ACTIITY"))
        Host.open(intent)
        assertEquals("https://example.com/events", Host.nextStarted().data.toString())
    }
}

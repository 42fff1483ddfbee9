/*
 * Base for screens with a bottom tab bar. onCreate picks one of three menus from the stored
 * fifth-tab state, loads the first tab's icon through Picasso into a Target, inflates the
 * subclass's tab layout into the container and wires taps to handleTabSelected. Each tap logs
 * analytics and starts the tab's activity through launchActivity, which reorders an existing
 * instance to the front; the fifth tab instead opens a bottom sheet or FifthTabActivity depending
 * on how many tabs are stored. tabBar and tabBarContainer are assigned in onCreate after super,
 * and every other use depends on that having happened.
 */
package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.UserAction
import androidx.core.content.res.ResourcesCompat
import app.core.PicassoWrapper
import app.navigation.CountProvider
import app.navigation2.TabBarBottomSheet
import app.tabs.FifthTabStore
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.dpToPx
import app.ui.iconResId
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldano.homelifestyleclub.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject

abstract class TabBarActivity : InjectableActivity(R.layout.activity_tab_bar), CountProvider {

    @Inject
    lateinit var eventAnalytics: AnalyticsTracker

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var picassoWrapper: PicassoWrapper

    @Inject
    lateinit var fifthTabPersistence: FifthTabStore

    @Inject
    lateinit var navigator: Navigator

    /**
     * Read here only in a log line when the checked tab is tapped.
     */
    abstract val tabBarMenuPosition: Int

    /**
     * Layout resource that inflateTabLayout adds into tabBarContainer.
     */
    abstract val tabLayoutId: Int

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * the icon target and tap handler both read it.
     */
    lateinit var tabBar: BottomNavigationView
    lateinit var tabBarContainer: FrameLayout

    /**
     * Uses the same tab-count threshold as onCreate. With more than one stored tab it shows a
     * sheet given the full class name; otherwise it starts FifthTabActivity with the active index
     * (0 when none is stored) and the simple class name, e.g. a.b.HomeActivity becomes
     * HomeActivity.
     */
    private fun openFifthTab() {
        Logger.logDebug()

        val currentActivity = getActivityClassName()
        if (fifthTabPersistence.getTabCount() > 1) {
            Logger.logInfo { "showing multipleFifthTabFragment" }
            // The cached tabs are cleared before the sheet is shown, so it reads the stored tabs.
            FifthTabStore.tabsJson = null
            navigator.show(TabBarBottomSheet(currentActivity))
        } else {
            Logger.logInfo { "using FifthTabActivity" }
            val bundle = Bundle()
            bundle.putInt(
                "ACTIVE_TAB_INTEGRATION_INDEX_KEY",
                FifthTabStore.activeTabIndex ?: 0
            )

            bundle.putString("ACTIVE_TAB_FROM_ACTIITY", currentActivity.substringAfterLast("."))

            launchActivity(FifthTabActivity::class.java.name, bundle)
        }
    }

    /**
     * Held in a field so the target stays referenced for the activity's life while Picasso loads;
     * both completion callbacks leave an icon on menu item 0.
     */
    private val tabIconTarget: Target = object : Target {

        init {
            Logger.logCreate()
        }

        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            Logger.logDebug()
            tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            Logger.logDebug()

        }

        // With a non-null bitmap the icon is set and the method returns; a null bitmap falls
        // through to ic_house.
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            Logger.logDebug()
            if (bitmap != null && tabBar.menu.getItem(0)
                    .setIcon(BitmapDrawable(resources, bitmap)) != null
            ) {
                return
            }
            tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of the target activity in this task to the
     * front instead of stacking a new one, and NO_ANIMATION suppresses the transition.
     */
    fun launchActivity(activityClassName: String, extras: Bundle? = null) {
        Logger.logDebug()

        val intent = Intent().apply {
            setClassName(this@TabBarActivity, activityClassName)
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }

        Logger.logInfo {
            "startActivity($intent) GenericTabActivity"
        }

        // Extras go in as intent extras, so the launched activity can read them.
        if (extras != null) intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * Returns false except in the TabBarActivity2 reset, so the bar does not move its selection to
     * the tapped item.
     */
    private fun handleTabSelected(item: MenuItem): Boolean {

        Logger.logInfo {
            "CLICK: Tab, item=${item.itemId}"
        }

        // Tapping the checked tab resets navigation: TabBarActivity2 goes back to its root
        // fragment and stops there, other activities pop to their root through the navigator.
        if (item.isChecked) {
            Logger.logInfo {
                "${item.toString()} isChecked, tabBarMenuPosition=$tabBarMenuPosition"
            }
            if (this is TabBarActivity2) {
                supportFragmentManager.popBackStack("NavigationRootFragmentTag", 0)
                return true
            }
            // After popping, execution continues into the when below, so the tab's activity is
            // launched again as well.
            this@TabBarActivity.navigator.popToRoot()
        }

        when (item.itemId) {

            R.id.navigation_buy -> {
                Logger.logInfo { "R.id.navigation_buy" }

                eventAnalytics.userTapped(UserAction.BUY_TAB_BAR_TAPPED)

                launchActivity(BuyActivity::class.java.name)
            }
            R.id.navigation_fifth_tab -> {
                Logger.logInfo { "R.id.navigation_fifth_tab" }

                eventAnalytics.userTapped(UserAction.FIFTH_TAB_BAR_TAPPED)
                openFifthTab()
            }
            R.id.navigation_home -> {
                Logger.logInfo { "R.id.navigation_home" }

                eventAnalytics.userTapped(UserAction.HOME_TAB_BAR_TAPPED)

                launchActivity(HomeActivity::class.java.name)
            }
            R.id.navigation_account -> {
                Logger.logInfo { "R.id.navigation_account" }

                eventAnalytics.userTapped(UserAction.ACCOUNT_TAB_BAR_TAPPED)

                launchActivity(AccountActivity::class.java.name)
            }
            R.id.navigation_schedule -> {

                Logger.logInfo { "R.id.navigation_schedule" }

                eventAnalytics.userTapped(UserAction.SCHEDULE_TAB_BAR_TAPPED)

                launchActivity(ScheduleActivity::class.java.name)
                // Schedule taps record a second event, through Mixpanel, after the launch.
                mixpanelApiWrapper.track(AnalyticsEvent.VIEW_SCHEDULE)
            }
            else -> {
                Logger.logError { "UNKNOWN CLICK! item.itemId=${item.itemId}" }
            }
        }

        return false
    }

    // inflate the tab layout into the tab bar container
    private fun inflateTabLayout() {
        Logger.logDebug()
        // A null parent means layout_ attributes on the inflated root are ignored; addView gives
        // it the container's default params.
        val container = layoutInflater.inflate(tabLayoutId, null)

        tabBarContainer.addView(container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)

        tabBar = findViewById(R.id.tabBar)
        tabBarContainer = findViewById(R.id.tab_container)
        // Cleared first so that only the one menu inflated below is present.
        tabBar.menu.clear()

        // Example: active, not in fallback, with three stored tabs gives the multiple-tab menu
        // with item 4 titled and iconed; with one tab the single-tab menu's item 3 is set;
        // otherwise the plain menu is used.
        if (fifthTabPersistence.isActive() && !fifthTabPersistence.isFailureFallback()) {
            if (fifthTabPersistence.getTabCount() > 1) {
                val icon = iconResId("window", fifthTabPersistence.getTabCount(), -1)
                tabBar.inflateMenu(R.menu.bottom_nav_multiple_fifth_tab)
                tabBar.getMenu()
                    .getItem(4)
                    .setTitle(fifthTabPersistence.getTabName())
                tabBar.getMenu().getItem(4)
                    .setIcon(ResourcesCompat.getDrawable(resources, icon, null))
            } else {
                val icon = iconResId(
                    fifthTabPersistence.getIcon(), fifthTabPersistence.getTabCount(), 0
                )
                tabBar.inflateMenu(R.menu.bottom_nav_fifth_tab)
                tabBar.getMenu().getItem(3)
                    .setTitle(fifthTabPersistence.getTabName())
                tabBar.getMenu().getItem(3)
                    .setIcon(ResourcesCompat.getDrawable(resources, icon, null))
            }
        } else {
            tabBar.inflateMenu(R.menu.bottom_nav)
        }

        // listen for bottom nav taps
        tabBar.setOnItemSelectedListener { item: MenuItem -> handleTabSelected(item) }

        // set up tab icon
        // If theme persistence has no saved icon, fall back to ic_house
        val savedIcon = themePersistence.getTabBarImage()
        if (savedIcon != null) {
            Logger.logInfo {
                "picassoWrapper.load($savedIcon)"
            }

            // The house icon is used when any call in this chain yields null; otherwise
            // tabIconTarget sets the icon when the load finishes. onlyScaleDown keeps images
            // smaller than 50dp at their own size.
            picassoWrapper.load(savedIcon)?.resize(50.dpToPx(), 50.dpToPx())?.onlyScaleDown()
                ?.centerInside()?.into(tabIconTarget) ?: run {
                tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
            }

        } else {
            tabBar.menu.getItem(0).setIcon(R.drawable.ic_house)
        }

        inflateTabLayout()

        // Runs last, after tabBar, its menu and the tab layout are in place.
        if (intent.getBooleanExtra("POPUP_MULTIPLE_FIFTH_TABS", false)) {
            Logger.logInfo {
                "flag POPUP_MULTIPLE_FIFTH_TABS is set"
            }
            openFifthTab()
        }
    }

}

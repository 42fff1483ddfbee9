/*
 * Opens a web page in a Custom Tab for the fifth tab, then hands the user back to the app's own
 * tab navigation. onCreate reads the intent extras and shows a loading wheel, onStart binds
 * CustomTabsHelper, and onSessionReady picks the URL, styles the Custom Tab with theme colours,
 * adds a row of tab-bar icons and launches it. Clicks on that icon row come back through
 * WebBroadcastReceiver into onNavigate or onExitFifthTab. The wasCustomTabLaunched flag links the
 * launch to onResume, which leaves this activity once the user comes back from the tab.
 */
package com.caldano.gritty.ui.navigation

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver
import com.caldano.homelifestyleclub.R
import app.navigation2.CustomTabsHelper
import app.ui.binding2.ActivityFifthTabBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.BackHandler
import app.tabs.FifthTabStore
import app.tracing.Logger
import app.ui.iconResId
import app.ui.setVisible
import app.ui.toBitmap

class FifthTabActivity : TabBarActivity2(), CustomTabsHelper.SessionListener, WebBroadcastReceiver.NavigationListener {

    companion object {}

    init {
        Logger.logCreate()
    }

    private val layoutId: Int = R.layout.activity_fifth_tab
    private val containerViewId: Int = R.id.fifth_tab_container

    /**
     * Resolves to 4 when the fifth tab is active with more than one tab (for example, 2 tabs gives
     * 4) and to 3 for a single active tab. An inactive setting is logged as an error and also
     * falls back to 3.
     */
    private val tabBarMenuPositionValue: Int by lazy {
        when {
            fifthTabPersistence.isActive() -> {
                if (fifthTabPersistence.getTabCount() > 1) 4 else 3
            } else -> {
                Logger.logError { "invalid setting for fifthTabPersistence.isActive. fifthTabPersistence=$fifthTabPersistence" }
                3
            }
        }
    }
    override val tabBarMenuPosition: Int get() = tabBarMenuPositionValue

    override val tabLayoutId get() = layoutId
    override val count get() = containerViewId

    /**
     * Clickable ids must be unique.
     */
    private val clickableIds: IntArray by lazy {
        // The order of these ids depends on the tab count. With one tab the fifth-tab icon sits
        // fourth, before account; with several tabs it moves to the end. onSessionReady passes
        // these ids as the clickable views of the RemoteViews built for the same tab count.
        when {
            fifthTabPersistence.getTabCount() <= 1 -> {
                Logger.logInfo { "using single 5th tab" }
                intArrayOf(
                    R.id.home_icon_layout,
                    R.id.schedule_icon_layout,
                    R.id.buy_icon_layout,
                    R.id.fifth_tab_icon_layout,
                    R.id.account_icon_layout
                )
            } else -> {
                Logger.logInfo { "using multiple 5th tabs. FifthTabPersistence.cachedActiveTabIntegrationIndex=${FifthTabStore.activeTabIndex}" }
                intArrayOf(
                    R.id.home_icon_layout,
                    R.id.schedule_icon_layout,
                    R.id.buy_icon_layout,
                    R.id.account_icon_layout,
                    R.id.fifth_tab_icon_layout
                )
            }
        }
    }

    /**
     * Set just before the Custom Tab is launched and cleared by the navigation callbacks. onResume
     * uses it to tell the first resume apart from the user coming back from the tab.
     */
    private var wasCustomTabLaunched = false
    /**
     * Nullable so onDestroy can release the views. The !! uses rely on calls falling between
     * onCreate and onDestroy.
     */
    private var binding: ActivityFifthTabBinding? = null
    /**
     * Taken from the intent extra, 0 when missing, and written to fifthTabPersistence in both
     * onCreate and onSessionReady.
     */
    private var activeTabIntegrationIndex = 0

    /**
     * When it is neither null nor empty, this URL replaces the persisted page URL.
     */
    private var gamificationUrl: String? = null

    private lateinit var customTabActivityHelper: CustomTabsHelper

    /**
     * Activity name that onExitFifthTab maps back to a destination; defaults to "HomeActivity".
     */
    private var activeTabFromActivity: String? = null

    /**
     * A lost session is handled like a back press, so the user leaves this activity instead of
     * waiting on the loading wheel.
     */
    override fun onSessionLost() {
        Logger.logDebug{ "onCustomTabsDisconnected()" }
        customTabActivityHelper.unbind(this)
        backHandler.handleBackPress()
    }

    /**
     * Runs after the bind in onStart connects the session.
     */
    override fun onSessionReady() {
        Logger.logDebug()

        val uri: Uri
        // An empty extra string is treated like a missing one, so the persisted page URL is used.
        if (gamificationUrl.isNullOrEmpty()) {
            Logger.logDebug { "activeTabIntegrationIndexValue=$activeTabIntegrationIndex" }
            fifthTabPersistence.setActiveTabIndex(activeTabIntegrationIndex)
            Logger.logDebug {
                "fifthTabPersistence: " +
                        "activeMobileAppTabIndex=$activeTabIntegrationIndex, " +
                        "fifthTabPersistence.icon=${fifthTabPersistence.getIcon()}, " +
                        "url=${fifthTabPersistence.getPageUrl()}"
            }
            uri = Uri.parse(fifthTabPersistence.getPageUrl())
        } else {
            Logger.logDebug { "gamificationUrl=$gamificationUrl" }
            uri = Uri.parse(gamificationUrl)
        }

        // Only a URL the helper accepts is opened; otherwise the else branch takes the fallback
        // path.
        if (customTabActivityHelper.mayLaunchUrl(uri)) {
            val session = customTabActivityHelper.getSession()
            val builder = CustomTabsIntent.Builder(session)

            val customTabColorSchemeParams =
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(themePersistence.getPrimaryColor())
                    .setSecondaryToolbarColor(themePersistence.getSecondaryColor())
                    .setNavigationBarColor(themePersistence.getPrimaryColor())
                    .build()
            builder.setDefaultColorSchemeParams(
                customTabColorSchemeParams
            )

            builder.setShowTitle(true)
            builder.setUrlBarHidingEnabled(true)
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

            val backArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24)
            if (backArrow != null) {
                backArrow.setTint(themePersistence.getPrimaryForegroundColor())

                builder.setCloseButtonIcon(backArrow.toBitmap());
            }
            val widgetHelper = WebBroadcastReceiver
            // Registers this activity so broadcasts from the toolbar clicks reach onNavigate or
            // onExitFifthTab.
            widgetHelper.registerListener(this)
            val numberOfTabs = fifthTabPersistence.getTabCount()
            // With several tabs the icon is the fixed "window" name; with one tab it is the
            // configured icon. iconResId also gets the tab count and the stored active index,
            // which defaults to 0 when null.
            val icon =
                if (numberOfTabs > 1) {
                    "window"
                } else {
                    fifthTabPersistence.getIcon()
                }
            val iconId = iconResId(
                icon,
                fifthTabPersistence.getTabCount(),
                FifthTabStore.activeTabIndex ?: 0
            )
            Logger.logInfo { "numberOfTabs=$numberOfTabs, clickableIds=${clickableIds.contentToString()}, tabBarMenuPosition=$tabBarMenuPosition" }
            builder.setSecondaryToolbarViews(
                widgetHelper.buildRemoteViews(applicationContext, iconId, numberOfTabs),
                clickableIds,
                widgetHelper.createPendingIntent(this)
            )

            // Set before launching so the next onResume, when the user returns from the tab,
            // treats the tab as shown.
            wasCustomTabLaunched = true
            binding!!.loadingWheel.setVisible(false)
            val customTabsIntent = builder.build()
            CustomTabsHelper.launch(this, customTabsIntent, uri)

        } else {
            // The url can't be opened in a custom tab: enable the failure fallback and reset the navigation stack.
            lifecycleScope.launch {
                fifthTabPersistence.enableFailureFallback()
                navigator.clearStack()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()

        super.onCreate(savedInstanceState)

        activeTabIntegrationIndex = intent.getIntExtra("ACTIVE_TAB_INTEGRATION_INDEX_KEY", 0)// default to first tab
        Logger.logInfo { "FIFTHTAB: activeTabIntegrationIndexValue=$activeTabIntegrationIndex" }

        // Stored right away, before the session connects, so the active index is already set when
        // onSessionReady reads fifthTabPersistence.
        fifthTabPersistence.setActiveTabIndex(activeTabIntegrationIndex)

        activeTabFromActivity = intent.getStringExtra("ACTIVE_TAB_FROM_ACTIITY") ?: "HomeActivity"

        gamificationUrl = intent.getStringExtra("GAMIFICATION_URL_KEY")

        binding = ActivityFifthTabBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        binding!!.loadingWheel.setVisible(true)

        // The listener is set here, before onStart calls bind, so the session callbacks reach this
        // activity.
        customTabActivityHelper = CustomTabsHelper().apply {
            setListener(this@FifthTabActivity)
        }

        // Tied to this activity's lifecycle, so the callback is only active while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDestroy() {
        Logger.logDebug()
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        Logger.logDebug()
        super.onResume()
        // On the first resume the flag is still false and nothing happens. After the user returns
        // from the launched tab it is true, and the activity unbinds and backs out.
        if (wasCustomTabLaunched) {
            Logger.logInfo { "custom tab has already launched" }
            customTabActivityHelper.unbind(this)
            backHandler.handleBackPress()
        }
    }

    override fun onStart() {
        Logger.logDebug { "tabBarMenuPosition=$tabBarMenuPosition, FifthTabPersistence.cachedActiveTabIntegrationIndex=${FifthTabStore.activeTabIndex}" }
        super.onStart()
        // Bound on every start and unbound in onStop, so a restarted activity gets a new session
        // and another onSessionReady.
        customTabActivityHelper.bind(this)
    }

    override fun onStop() {
        Logger.logDebug()
        super.onStop()
        customTabActivityHelper.unbind(this)
    }

    /**
     * Clears the flag before backing out, so a later onResume does not repeat the exit.
     */
    override fun onNavigate() {
        Logger.logDebug{ "User navigated out of fifth tab so reset wasCustomTabLaunched to false" }
        wasCustomTabLaunched = false
        backHandler.handleBackPress()
    }

    override fun onExitFifthTab() {
        Logger.logDebug{ "User navigated out of fifth tab so reset wasCustomTabLaunched to false" }
        wasCustomTabLaunched = false
        // Maps the stored activity name to its class and navigates there with an empty bundle. An
        // unexpected name is logged and handled as a back press.
        when (activeTabFromActivity) {
            "AccountActivity" -> navigator.navigateTo(AccountActivity::class.java,
                bundle = Bundle(), addToBackStack = true, animate = true)
            "BuyActivity" -> navigator.navigateTo(BuyActivity::class.java,
                bundle = Bundle(), addToBackStack = true, animate = true)
            "HomeActivity" -> navigator.navigateTo(HomeActivity::class.java,
                bundle = Bundle(), addToBackStack = true, animate = true)
            "ScheduleActivity" -> navigator.navigateTo(ScheduleActivity::class.java,
                bundle = Bundle(), addToBackStack = true, animate = true)
            else -> {
                Logger.logError { "unexpected activeTabFromActivity=${activeTabFromActivity}" }
                backHandler.handleBackPress()
            }
        }
    }

    /**
     * Unbinds the Custom Tabs service before delegating to backHandler, just like the other exit
     * paths.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.logDebug()
            customTabActivityHelper.unbind(this@FifthTabActivity);
            backHandler.handleBackPress()
        }
    }

    /**
     * Injected handler behind every path out of this activity: lost session, return from the tab,
     * toolbar navigation and the back button.
     */
    @Inject
    lateinit var backHandler: BackHandler
}

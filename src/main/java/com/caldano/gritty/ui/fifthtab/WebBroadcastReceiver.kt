/*
 * Builds the bottom navigation strip shown as RemoteViews and receives the broadcasts fired when
 * one of its items is clicked. buildRemoteViews supplies the views, and createPendingIntent
 * supplies the PendingIntent that targets this receiver. onReceive reads the clicked view id,
 * starts the matching activity and then notifies the listener held in the companion object. That
 * listener is shared by every receiver instance, so it must be registered through registerListener
 * before a click can reach any UI callback.
 */
package com.caldano.gritty.ui.fifthtab

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat.startActivity
import androidx.core.graphics.drawable.toBitmap
import app.tabs.FifthTabStore
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.homelifestyleclub.R
import javax.inject.Inject

class WebBroadcastReceiver : BroadcastReceiver() {

    init {
        Logger.logCreate()
    }

    /**
     * This is filled by the application's injector at the start of onReceive. It cannot be used
     * before that call.
     */
    @Inject
    lateinit var fifthTabPersistence: FifthTabStore

    companion object WidgetHelper {
        /**
         * This is static state shared by all receivers and replaced by each registerListener call.
         * It stays null until something is registered.
         */
        private var listener: NavigationListener? = null

        /**
         * Picks a layout by tab count and loads each action's icon as a bitmap. Only the web icon
         * is chosen by the caller.
         */
        @SuppressLint("RemoteViewLayout")
        fun buildRemoteViews(
            context: Context,
            drawableResId: Int,
            numberOfTabs: Int
        ): RemoteViews {
            Logger.logDebug { "numberOfTabs=$numberOfTabs" }

            // For example, numberOfTabs 2 uses the multiple-tab layout, while 1 or 0 uses the
            // single-tab layout.
            val remoteViews: RemoteViews = if (numberOfTabs > 1) {
                RemoteViews(context.packageName, R.layout.custom_multiple_fifth_tab_bottom_nav)
            } else {
                RemoteViews(context.packageName, R.layout.custom_fifth_tab_bottom_nav)
            }

            val homeIcon = AppCompatResources.getDrawable(context, R.drawable.ic_house)
            // If the drawable is not found, a null bitmap is passed for this slot.
            remoteViews.setImageViewBitmap(R.id.home_action, homeIcon?.toBitmap())

            val scheduleIcon = AppCompatResources.getDrawable(context, R.drawable.ic_reserve)
            remoteViews.setImageViewBitmap(R.id.reserve_action, scheduleIcon?.toBitmap())

            val buyIcon = AppCompatResources.getDrawable(context, R.drawable.ic_buy)
            remoteViews.setImageViewBitmap(R.id.buy_action, buyIcon?.toBitmap())

            val webIcon = AppCompatResources.getDrawable(context, drawableResId)
            remoteViews.setImageViewBitmap(R.id.web_action, webIcon?.toBitmap())
            // Tints only the caller-supplied web icon black. The other icons keep their own
            // colours.
            remoteViews.setInt(
                R.id.web_action,
                "setColorFilter",
                Color.parseColor("#000000")
            )

            val accountIcon = AppCompatResources.getDrawable(context, R.drawable.ic_account)
            remoteViews.setImageViewBitmap(R.id.account_action, accountIcon?.toBitmap())

            return remoteViews
        }

        fun createPendingIntent(context: Context): PendingIntent {
            Logger.logDebug()
            WebBroadcastReceiver()
            // Request code 0 with the same explicit intent yields the same PendingIntent each
            // call. On API levels above R the intent is mutable, so the sender can add the clicked
            // view id extra that onReceive reads.
            return PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, WebBroadcastReceiver::class.java),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    0
                }
            )
        }

        /**
         * Overwrites any earlier listener. Passing null stops later clicks from reaching a UI
         * callback, but the activities still launch.
         */
        fun registerListener(navigationListener: NavigationListener?) {
            Logger.logProvide { "updating onWebBroadcastReceivedNavigate value" }
            listener = navigationListener
        }
    }

    /**
     * Starts the activity from the application context rather than from an Activity. For that
     * reason FLAG_ACTIVITY_NEW_TASK is set.
     */
    private fun launchActivity(className: String) {
        Logger.logDebug()
        val context = GrittyApplication.getInstance()
        val intent = Intent()

        intent.setClassName(context, className)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        Logger.logProvide { "startActivity($intent) WebBroadcastReceiver" }
        startActivity(context, intent, null)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.logDebug()
        val application = context.applicationContext
        (application as GrittyApplication).androidInjector.inject(this)

        // This is null when the intent has no extras. A null id falls through to the warning
        // branch.
        val clickedId = intent.extras?.getInt("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID")
        Logger.logProvide { "CLICK: clickedId=$clickedId" }

        // The cases match the layout container ids, not the image ids set in buildRemoteViews.
        when (clickedId) {
            R.id.home_icon_layout -> {
                Logger.logProvide { "navigate to HOME" }
                launchActivity(HomeActivity::class.java.name)
                listener?.onNavigate()
            }
            R.id.schedule_icon_layout -> {
                Logger.logProvide { "navigate to RESERVE" }
                launchActivity(ScheduleActivity::class.java.name)
                listener?.onNavigate()
            }
            R.id.buy_icon_layout -> {
                Logger.logProvide { "navigate to BUY" }
                launchActivity(BuyActivity::class.java.name)
                listener?.onNavigate()
            }
            R.id.fifth_tab_icon_layout -> {
                Logger.logProvide { "handle click on 5th TAB.." }
                // With more than one tab stored, the listener is asked to leave the fifth tab.
                // With one or none, the click does nothing.
                if (fifthTabPersistence.getTabCount() > 1) {
                    Logger.logProvide { "navigateOutOfFifthTab" }
                    listener?.onExitFifthTab()
                } else {
                    Logger.logProvide { "Stay in fifth tab" }
                }
            }
            R.id.account_icon_layout -> {
                Logger.logProvide { "navigate to ACCOUNT" }
                launchActivity(AccountActivity::class.java.name)
                listener?.onNavigate()
            }
            else -> Logger.logWarning { "UNKNOWN clickedId=$clickedId" }
        }
    }

    /**
     * Interface for handling navigation actions.
     */
    interface NavigationListener {
        /**
         * Navigation to one of the other bottom navigation tabs.
         */
        fun onNavigate()

        /**
         * Navigation out of the fifth tab.
         */
        fun onExitFifthTab()
    }
}

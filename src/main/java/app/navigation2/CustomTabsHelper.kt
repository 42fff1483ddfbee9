/*
 * Binds to the Chrome Custom Tabs service, keeps the connected client and a session created on
 * demand, and reports readiness to an optional listener. bind starts the connection through
 * WeakServiceConnection, which calls onConnected or onDisconnected here. onConnected stores the
 * client and warms it up. getSession then creates one session whose callback logs navigation
 * events. Before onConnected runs, getSession returns null and mayLaunchUrl returns false; unbind
 * clears client, session and connection so that bind can connect again. launch opens a URL in a
 * Custom Tab with the intent pinned to the Chrome package.
 */
package app.navigation2

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import app.tracing.Logger.logInfo

class CustomTabsHelper : ConnectionCallback {

    interface SessionListener {
        fun onSessionReady()
        fun onSessionLost()
    }

    companion object {
        fun launch(activity: Activity, customTabsIntent: CustomTabsIntent, uri: Uri) {
            logDebug()

            // always chrome
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(activity, uri)
        }
    }

    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null
    private var listener: SessionListener? = null

    init {
        logCreate()
    }

    override fun onConnected(client: CustomTabsClient) {
        logDebug()

        this.client = client
        // The listener is told the session is ready here, but the session itself is only created
        // on the first getSession call after this.
        client.warmup(0)
        listener?.onSessionReady()
    }

    override fun onDisconnected() {
        logDebug()

        // Dropping both references makes getSession and mayLaunchUrl return null or false until a
        // new connection arrives.
        client = null
        session = null
        listener?.onSessionLost()
    }

    fun bind(activity: Activity) {
        logDebug()

        // While a client is held, a second bind would open another service connection, so it
        // returns early.
        if (client != null) {
            return
        }

        connection = WeakServiceConnection(this)

        connection?.let {
            CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", it)
        }
    }

    fun getSession(): CustomTabsSession? {
        // Without a client any cached session is cleared, so a session from an earlier connection
        // is never handed out.
        if (client == null) {
            session = null
        } else if (session == null) {
            val navCallback = object : CustomTabsCallback() {
                override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                    logInfo {
                        "onNavigationEvent -> ${describeEvent(navigationEvent)}"
                    }
                }
            }
            session = client!!.newSession(navCallback)
        }
        return session
    }

    fun mayLaunchUrl(uri: Uri, bundle: Bundle? = null, list: List<Bundle>? = null): Boolean {
        logDebug()

        // Before onConnected there is no client, so nothing is prefetched and false is returned.
        if (client == null) {
            return false
        }

        return getSession()?.mayLaunchUrl(uri, bundle, list) ?: false
    }

    fun setListener(listener: SessionListener?) {
        logDebug()

        this.listener = listener
    }

    fun unbind(activity: Activity) {
        logDebug()

        // Calling unbind without a prior bind does nothing. Clearing client afterwards lets a
        // later bind connect again, because bind returns early while client is set.
        connection ?: return
        activity.unbindService(connection!!)

        client = null
        session = null
        connection = null
    }

    /**
     * Maps a CustomTabsCallback event code to a label for the log; any code not listed becomes
     * "Unknown Event".
     */
    private fun describeEvent(event: Int): String {
        return when (event) {
            CustomTabsCallback.TAB_HIDDEN -> {
                "Tab Hidden"
            }
            CustomTabsCallback.TAB_SHOWN -> {
                "Tab Shown"
            }
            CustomTabsCallback.NAVIGATION_STARTED -> {
                "Navigation Started"
            }
            CustomTabsCallback.NAVIGATION_FINISHED -> {
                "Navigation Finished"
            }
            CustomTabsCallback.NAVIGATION_FAILED -> {
                "Navigation Failed"
            }
            CustomTabsCallback.NAVIGATION_ABORTED -> {
                "Navigation Aborted"
            }
            else -> {
                "Unknown Event"
            }
        }
    }

}

/*
 * Forwards Custom Tabs service connect and disconnect events to a ConnectionCallback held through
 * a weak reference, so holding this connection does not by itself keep the callback from being
 * garbage collected. After the callback has been collected, events are silently dropped.
 */
package app.navigation2

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.tracing.Logger.logCreate
import app.tracing.Logger.logDebug
import java.lang.ref.WeakReference

class WeakServiceConnection(
    connectionCallback: ConnectionCallback
) : CustomTabsServiceConnection() {

    private val connectionCallbackRef: WeakReference<ConnectionCallback>

    init {
        logCreate()

        connectionCallbackRef = WeakReference(connectionCallback)
    }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        logDebug()

        connectionCallbackRef.get()?.onConnected(client)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        logDebug()

        connectionCallbackRef.get()?.onDisconnected()
    }
}

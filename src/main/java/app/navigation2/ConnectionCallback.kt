/*
 * Receives connect and disconnect events for a Custom Tabs client.
 */
package app.navigation2

import androidx.browser.customtabs.CustomTabsClient

interface ConnectionCallback {

    fun onDisconnected()
    fun onConnected(client: CustomTabsClient)
}

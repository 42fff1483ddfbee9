/*
 * SDK tracking plugin whose register and unregister do nothing, leaving nothing registered.
 */
package app.sdk

import android.content.Context
import com.datadog.android.api.SdkCore

class NoOpSdkPlugin : SdkPlugin {
    override fun unregister(context: Context?) {
    }

    override fun register(sdkCore: SdkCore, context: Context) {
    }
}

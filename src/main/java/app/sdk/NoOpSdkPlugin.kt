package app.sdk

import android.content.Context
import sdk.SdkCore

/**
 * Plugin whose hooks do nothing, for when the SDK should stay inactive.
 */
class NoOpSdkPlugin : SdkPlugin {
    override fun onAttach(context: Context?) {
    }

    override fun initialize(sdkCore: SdkCore, context: Context) {
    }
}

/*
 * Setting state whose only value is Idle, logging when first used.
 */
package app.account

import app.tracing.Logger

sealed class SettingState {

    init {
        Logger.logInit()
    }

    object Idle : SettingState() {

        init {
            Logger.logInit()
        }
    }


}

/*
 * Sealed one-shot effects for navigating back or finishing the screen; on first access each object
 * logs from both the base init and its own.
 */
package app.account

import app.tracing.Logger

sealed class MarketingSettingsEffect {

    init {
        Logger.logCreate()
    }

    object NavigateBack: MarketingSettingsEffect() {
        init {
            Logger.logCreate()
        }
    }

    object FinishScreen: MarketingSettingsEffect() {
        init {
            Logger.logCreate()
        }
    }
}

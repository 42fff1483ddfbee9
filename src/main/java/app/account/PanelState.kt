/*
 * Panel visibility, either open or hidden, held as singleton objects that log when first used.
 */
package app.account

import app.tracing.Logger

sealed class PanelState {
    init {
        Logger.logInit()
    }

    object Open : PanelState() {
        init {
            Logger.logInit()
        }
    }

    object Hidden : PanelState() {
        init {
            Logger.logInit()
        }
    }
}

/*
 * Sealed set of updates a screen can receive: a replacement component list, show, hide, clear and
 * reset signals, and a text message. Creating any subtype logs twice, once from the base init and
 * once from its own.
 */
package app.account

import app.adapter.Component
import app.tracing.Logger

sealed class ScreenUpdate {

    init {
        Logger.logCreate()
    }

    /**
     * As a data class, two updates holding equal component lists compare equal.
     */
    data class ComponentsUpdate(val components: List<Component>) : ScreenUpdate() {
        init {
            Logger.logCreate()
        }
    }

    object HideUpdate: ScreenUpdate() {
        init {
            Logger.logCreate()
        }
    }

    object ShowUpdate: ScreenUpdate() {
        init {
            Logger.logCreate()
        }
    }

    object ClearUpdate: ScreenUpdate() {
        init {
            Logger.logCreate()
        }
    }

    data class Message(val text: String): ScreenUpdate() {
        init {
            Logger.logCreate()
        }
    }

    object ResetUpdate: ScreenUpdate() {
        init {
            Logger.logCreate()
        }
    }
}

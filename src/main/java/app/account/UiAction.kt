/*
 * Sealed set of account-screen UI actions: four stateless singletons plus three cases carrying a
 * message or Component2 data, so a `when` over them can be exhaustive without an else branch.
 */
package app.account

import app.tracing.Logger
import app.adapter.Component2

sealed class UiAction {
    init {
        Logger.trace()
    }

    /**
     * Object cases are singletons, so this init runs once on first access, right after the base
     * class init.
     */
    object Idle : UiAction() {
        init {
            Logger.trace()
        }
    }

    object Loading : UiAction() {
        init {
            Logger.trace()
        }
    }

    object Refreshing : UiAction() {
        init {
            Logger.trace()
        }
    }

    data class Message(val message: String) : UiAction() {
        init {
            Logger.trace()
        }
    }

    object Dismiss : UiAction() {
        init {
            Logger.trace()
        }
    }

    data class UpdateComponent(val component: Component2) : UiAction() {
        init {
            Logger.trace()
        }
    }

    data class UpdateComponents(val components: List<Component2>) : UiAction() {
        init {
            Logger.trace()
        }
    }
}

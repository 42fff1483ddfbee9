/*
 * Models the add-on buy page as either the Empty singleton or a ViewState that carries a component
 * and a history flag. Because the base init block runs before a subclass's own init, building
 * either variant logs twice.
 */
package torratro

import app.tracing.Logger.logInit
import app.ui.ComponentBase

sealed class AddonsBuyPageState2 {
    init {
        logInit()
    }

    object Empty : AddonsBuyPageState2() {
        init {
            logInit()
        }
    }

    class ViewState(
        val viewAction: ComponentBase<Unit>,
        val isHistory: Boolean
    ) : AddonsBuyPageState2() {
        init {
            logInit()
        }

        /**
         * Two ViewStates are equal only when both their components and their history flags are
         * equal, which matches hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewState) return false

            if (viewAction != other.viewAction) return false
            if (isHistory != other.isHistory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = viewAction.hashCode()
            // The history flag adds 1 or 0 to 31 times the component hash; for example, a
            // component hash of 2 with isHistory true gives 31*2+1 = 63.
            result = 31 * result + (if (isHistory) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "View(viewAction=$viewAction, isHistory=$isHistory)"
        }
    }
}

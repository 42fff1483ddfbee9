/*
 * Sealed states for a class screen: loaded components, an error message, loading, empty, closed,
 * share data, and a nested button state. Each construction logs from ClassState2's init and then
 * from the subclass init; the objects log only once, when first accessed.
 */
package com.caldano.gritty.ui.reserve

import android.view.View
import app.adapter.Component2
import com.caldano.gritty.repository.models.ShareScheduledClass
import app.tracing.Logger

sealed class ClassState2 {
    init {
        Logger.log()
    }

    data class ClassDataUpdated(val components: List<Component2>) : ClassState2() {
        init {
            Logger.log()
        }
    }

    data class ErrorState(val message: String) : ClassState2() {
        init {
            Logger.log()
        }
    }

    object Loading : ClassState2() {
        init {
            Logger.log()
        }
    }

    object Empty : ClassState2() {
        init {
            Logger.log()
        }
    }

    sealed class ButtonState : ClassState2() {
        object Hidden : ButtonState() {
            init {
                Logger.log()
            }
        }

        /**
         * buttonAction is lateinit, so reading it before it is set throws
         * UninitializedPropertyAccessException, and copy() returns an instance with it unset.
         */
        data class Visible(val buttonText: String, val caption: String? = null) : ButtonState() {
            init {
                Logger.log()
            }

            // Assigned after construction; not part of equals/hashCode
            lateinit var buttonAction: (View) -> Unit
        }
    }

    data class ShareClassState(val shareScheduleClass: ShareScheduledClass?) : ClassState2() {
        init {
            Logger.log()
        }
    }

    object Closed : ClassState2() {
        init {
            Logger.log()
        }
    }
}

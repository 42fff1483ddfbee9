/*
 * Sealed set of UI states the checked-in confirmation fragment renders: Ready is its starting
 * value, Loading and HideLoading toggle the wheel, Message shows a snackbar, and ComponentsUpdated
 * replaces the list. Each instance logs on creation.
 */
package com.caldano.gritty.ui.reserve

import app.adapter.Component
import app.tracing.Logger.logInit

sealed class ReserveConfirmationCheckedInState {
    init {
        logInit()
    }

    object Ready : ReserveConfirmationCheckedInState() {
        init {
            logInit()
        }
    }

    object Loading : ReserveConfirmationCheckedInState() {
        init {
            logInit()
        }
    }

    object HideLoading : ReserveConfirmationCheckedInState() {
        init {
            logInit()
        }
    }

    data class Message(val message: String) : ReserveConfirmationCheckedInState() {
        init {
            logInit()
        }
    }

    data class ComponentsUpdated(val components: List<Component>) : ReserveConfirmationCheckedInState() {
        init {
            logInit()
        }
    }
}

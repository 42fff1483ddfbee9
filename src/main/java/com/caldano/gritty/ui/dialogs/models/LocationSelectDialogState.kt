/*
 * Models the states of the location select dialog: Loading, Valid and Error each carry a list of
 * Component items, and ConfirmedLocation carries a nullable Location. Every construction is
 * recorded through Logger.
 */
package com.caldano.gritty.ui.dialogs.models

import app.tracing.Logger
import com.caldano.gritty.repository.models.Location
import app.adapter.Component

/**
 * A sealed class used to represent and distinguish between different states of
 * the location select dialog.
 */
sealed class LocationSelectDialogState {
    class Loading(val components: ArrayList<Component>) : LocationSelectDialogState() {
        init {
            Logger.logCreate()
        }
    }

    class Valid(val components: ArrayList<Component>): LocationSelectDialogState() {
        init {
            Logger.logCreate()
        }
    }

    class Error(val components: ArrayList<Component>) : LocationSelectDialogState() {
        init {
            Logger.logCreate()
        }
    }

    class ConfirmedLocation(val location: Location?) {
        init {
            Logger.logCreate()
        }
    }

    /**
     * This runs before each subclass's own init block, so creating a Loading, Valid or Error state
     * logs twice.
     */
    init {
        Logger.logCreate()
    }
}

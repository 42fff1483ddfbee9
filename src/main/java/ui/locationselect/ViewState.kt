/*
 * Sealed set of screen states: four singleton states plus Message carrying text, with
 * CountrySelected nested alongside for a nullable Country; every instance creation is logged.
 */
package ui.locationselect

import app.tracing.Logger
import com.caldano.gritty.repository.models.Country

sealed class ViewState {
    init {
        Logger.logCreate()
    }

    object Idle : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    object Hidden : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    object Loading : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    /**
     * As a data class, two Messages with equal text compare equal.
     */
    data class Message(val message: String) : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    object Closed : ViewState() {
        init {
            Logger.logCreate()
        }
    }

    class CountrySelected(val country: Country?) {
        init {
            Logger.logCreate()
        }
    }
}

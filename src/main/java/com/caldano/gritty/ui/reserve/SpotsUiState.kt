/*
 * Sealed set of states for a spots screen: payload-free singleton states, a text message, and an
 * update carrying all spots, a user spot, guest spots and option visibility.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger
import com.caldano.gritty.repository.models.Spot

sealed class SpotsUiState {
    init {
        Logger.trace()
    }

    /**
     * Each object runs its init block once on first use, while data-class states trace on every
     * construction.
     */
    object Loading : SpotsUiState() {
        init {
            Logger.trace()
        }
    }

    object Refreshing : SpotsUiState() {
        init {
            Logger.trace()
        }
    }

    object Empty : SpotsUiState() {
        init {
            Logger.trace()
        }
    }

    data class Message(val message: String) : SpotsUiState() {
        init {
            Logger.trace()
        }
    }

    /**
     * userSpot is nullable, so an update may carry no spot for the user.
     */
    data class SpotsUpdated(
        val spots: List<Spot>,
        val userSpot: Spot?,
        val guestSpots: List<Spot>,
        val spotOptionsVisibility: PasReservableState
    ) : SpotsUiState() {
        init {
            Logger.trace()
        }
    }

    object Dismissed : SpotsUiState() {
        init {
            Logger.trace()
        }
    }

    object Completed : SpotsUiState() {
        init {
            Logger.trace()
        }
    }
}

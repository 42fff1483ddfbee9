/*
 * Sealed event naming a class id under one of two seating modes, so an exhaustive when over it
 * must handle both.
 */
package com.caldano.gritty.ui.reserve

import app.tracing.Logger

sealed class ClassReservationEvent {
    init {
        Logger.trace()
    }

    // Pre-assigned seating
    data class PAS(val classId: String) : ClassReservationEvent() {
        init {
            Logger.trace()
        }
    }

    // First come, first served
    data class FCFS(val classId: String) : ClassReservationEvent() {
        init {
            Logger.trace()
        }
    }
}

/*
 * Immutable value holder for a calendar entry's fields; the data class supplies equality and copy,
 * and init runs on every construction, copies included.
 */
package com.caldano.gritty.repository.models

import app.tracing.Logger

data class ReservationCalendarItem(
        val id: String,
        val classDuration: Int,
        val startTimeMillis: Long,
        val endTimeMillis: Long,
        val description: String,
        val title: String,
        val timeZone: String,
        val location: String
) {

    init {
        Logger.log()
    }
}

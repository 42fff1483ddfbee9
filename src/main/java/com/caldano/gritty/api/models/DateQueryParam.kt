/*
 * Wraps a Date whose toString renders it as a yyyy-MM-dd day, in the default locale and default
 * time zone.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateQueryParam(val date: Date) {
    init {
        Logger.traceInit()
    }

    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun toString(): String {
        return dateFormatter.format(date)
    }

}

/*
 * Wraps a Date whose toString renders it as yyyy-MM-dd HH:mm:ss in UTC, logging the text at
 * verbose level.
 */
package com.caldano.gritty.api.models

import app.tracing.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Suppress("UsePropertyAccessSyntax")
class DateTimeQueryParam(val date:Date) {
    init {
        Logger.traceInit()
    }

    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun toString(): String {
        Logger.traceEnter()
        // Otherwise the default zone applies: 14:00 at UTC+2 would print 14:00:00 instead of
        // 12:00:00.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"))
        val dateWithTime = dateFormatter.format(date)
        Logger.verbose { "UTC dateWithTime=$dateWithTime" }
        return dateWithTime
    }

}

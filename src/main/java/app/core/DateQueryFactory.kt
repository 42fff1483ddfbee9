package app.core

import android.text.format.DateUtils
import app.tracing.Logger
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.DateTimeQueryParam
import java.util.Date

class DateQueryFactory {
    companion object {
        /**
         * If the date is today, don't create a param for this date
         */
        fun createDateParam(someDate: Date): DateQueryParam? {
            Logger.logEntry()
            // Today's date returns null, so callers send no date param; other dates get one.
            return when (DateUtils.isToday(someDate.time)) {
                true -> null
                false -> DateQueryParam(someDate)
            }
        }

        /**
         * If the date is today, create a DateTimeQueryParam for it, otherwise return null
         */
        fun createDateTimeParam(startDate: Date): DateTimeQueryParam? {
            Logger.logEntry()
            // This is the reverse of createDateParam: only today's date gets a date-time param, so
            // the two never both return non-null.
            if (DateUtils.isToday(startDate.time)) {
                return DateTimeQueryParam(startDate)
            } else {
                return null
            }
        }
    }
}

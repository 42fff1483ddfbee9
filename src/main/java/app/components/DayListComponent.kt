/*
 * Describes a list item for one week of days. Its id is built from the week's first day, and its
 * content check compares the whole DaysOfWeek value.
 */
package app.components

import app.tracing.Logger
import com.caldano.gritty.repository.models.DaysOfWeek
import com.caldano.homelifestyleclub.R
import java.text.SimpleDateFormat
import java.util.Locale
import app.adapter.Component2
import app.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.view_day_list)
data class DayListComponent(val days: DaysOfWeek) : Component2 {

  init {
    Logger.logInit()
  }

  /**
   * The formatter uses the device's default locale, and each instance creates its own formatter.
   */
  private val dateFormatter = SimpleDateFormat("yyyyMMd", Locale.getDefault())

  /**
   * The id and formatter are declared in the class body, so the data class equals and hashCode
   * ignore them and depend on days alone.
   */
  override val id: String = dateFormatter.format(days.day1.date)

  override fun isSameComponent(otherComponent: Any): Boolean {
    Logger.logDebug()
    return (otherComponent as? DayListComponent)?.days == days
  }
}

/*
 * Draws a one-week strip of seven day cells, each a container holding a day-of-month label and a
 * weekday label. Assigning daysOfWeek does all the rendering: it rebinds CalendarWeekBinding,
 * writes both labels for each day, then styles each cell. A selected day gets a circular
 * background and black text, other days take the theme's foreground color, and unselected past
 * days are dimmed. Assigning null clears the labels but leaves the cells' previous styling in
 * place. onMeasure forces the strip to the full display width.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.DaysOfWeek
import com.caldano.homelifestyleclub.R
import app.ui.binding2.CalendarWeekBinding
import app.tracing.Logger

class DayListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        Logger.logCreate()
    }

    private lateinit var binding: CalendarWeekBinding
    /**
     * Lazy, so the application cast happens only when an unselected day is first styled; the
     * application must be a GrittyApplication.
     */
    private val themePersistence by lazy { (context.applicationContext as GrittyApplication).themePersistence }

    /**
     * The getter returns the last assigned value. The view's children must already exist before
     * assignment, because bind looks them up.
     */
    var daysOfWeek: DaysOfWeek? = null
        set(value) {
            // Bound again on every assignment rather than once.
            binding = CalendarWeekBinding.bind(this)
            // Entry i belongs to day i+1: first is the cell container, second the day-of-month
            // text, third the weekday text.
            val listOfDayOfMonthBinder = listOf(
                Triple(
                    binding.dateItem1,
                    binding.dayOfMonth1,
                    binding.dayOfWeek1
                ),
                Triple(
                    binding.dateItem2,
                    binding.dayOfMonth2,
                    binding.dayOfWeek2
                ),
                Triple(
                    binding.dateItem3,
                    binding.dayOfMonth3,
                    binding.dayOfWeek3
                ),
                Triple(
                    binding.dateItem4,
                    binding.dayOfMonth4,
                    binding.dayOfWeek4
                ),
                Triple(
                    binding.dateItem5,
                    binding.dayOfMonth5,
                    binding.dayOfWeek5
                ),
                Triple(
                    binding.dateItem6,
                    binding.dayOfMonth6,
                    binding.dayOfWeek6
                ),
                Triple(
                    binding.dateItem7,
                    binding.dayOfMonth7,
                    binding.dayOfWeek7
                )
            )

            // A null value gives an empty list, so the styling loop below does nothing and the old
            // backgrounds, colors and alpha remain.
            val nonNullValue = value?.let {
                listOf(
                    it.day1,
                    it.day2,
                    it.day3,
                    it.day4,
                    it.day5,
                    it.day6,
                    it.day7
                )
            } ?: emptyList()

            // With a null value every label is set to null, which clears it.
            binding.dayOfMonth1.text = value?.day1?.day
            binding.dayOfMonth2.text = value?.day2?.day
            binding.dayOfMonth3.text = value?.day3?.day
            binding.dayOfMonth4.text = value?.day4?.day
            binding.dayOfMonth5.text = value?.day5?.day
            binding.dayOfMonth6.text = value?.day6?.day
            binding.dayOfMonth7.text = value?.day7?.day

            binding.dayOfWeek1.text = value?.day1?.weekDay
            binding.dayOfWeek2.text = value?.day2?.weekDay
            binding.dayOfWeek3.text = value?.day3?.weekDay
            binding.dayOfWeek4.text = value?.day4?.weekDay
            binding.dayOfWeek5.text = value?.day5?.weekDay
            binding.dayOfWeek6.text = value?.day6?.weekDay
            binding.dayOfWeek7.text = value?.day7?.weekDay

            nonNullValue.forEachIndexed { index, dayWeek ->
                val textColor: Int
                val isBeforePresent: Boolean

                // Selection wins over beforePresent, so a selected past day is never dimmed.
                if (dayWeek.isSelected) {
                    listOfDayOfMonthBinder[index].first.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.circular_background
                    )
                    textColor = Color.BLACK
                    isBeforePresent = false
                } else {
                    // Clearing the background stops a previous selection's circle from staying
                    // when the selection moves.
                    listOfDayOfMonthBinder[index].first.background = null
                    isBeforePresent = dayWeek.beforePresent
                    textColor = themePersistence.primaryForegroundColor
                }
                // Both labels in a cell always share one color.
                listOfDayOfMonthBinder[index].second.setTextColor(textColor)
                listOfDayOfMonthBinder[index].third.setTextColor(textColor)

                // Past days are dimmed to 0.5, and every other cell is set back to full opacity.
                if (isBeforePresent) {
                    listOfDayOfMonthBinder[index].second.alpha = 0.5f
                    listOfDayOfMonthBinder[index].third.alpha = 0.5f
                } else {
                    listOfDayOfMonthBinder[index].second.alpha = 1f
                    listOfDayOfMonthBinder[index].third.alpha = 1f
                }
            }

            Logger.logInfo { "daysOfWeek=$value" }
            // The field is stored only after rendering finishes, so if bind throws, the previous
            // value is kept.
            field = value
        }

    // Always spans the full screen width, keeping the given height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.logDebug()

        // For example, on a display 1080 px wide with a height spec of 200, the view is measured
        // exactly 1080 x 200, whatever the parent's width spec and even if the height mode was
        // AT_MOST.
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                heightSize,
                MeasureSpec.EXACTLY
            )
        )
    }
}

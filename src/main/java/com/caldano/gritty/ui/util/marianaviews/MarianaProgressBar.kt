/*
 * Progress spinner whose indeterminate drawable is tinted spinner_gray at creation; setTint later
 * replaces that with one color for every state.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

class MarianaProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyle) {

    init {
        Logger.logCreate()

        val spinnerColorTint = ContextCompat.getColor(context, R.color.spinner_gray)
        val colorSet = ColorStateList.valueOf(spinnerColorTint)
        indeterminateTintList = colorSet
    }

    /**
     * Takes a resolved color int, not a resource id; passing an R.color value would tint with the
     * id's bits.
     */
    fun setTint(color: Int) {
        Logger.logMethod()

        indeterminateTintList = ColorStateList.valueOf(color)
    }
}

/*
 * A checkbox whose box is black when checked and thin_gray when unchecked. It defaults to the
 * app's checkboxStyle attribute so XML and code share one base style.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

class MarianaCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyle) {

    init {
        Logger.logCreate()
        // A ColorStateList uses the first state set that matches. A negated id means "not
        // checked", so the two entries cover every case.
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                Color.BLACK,
                ContextCompat.getColor(context, R.color.thin_gray)
            )
        )
    }
}

/*
 * Radio button whose indicator tint is fixed in init and depends only on the checked state.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

/**
 * An [AppCompatRadioButton] tinted black when checked and thin gray when unchecked.
 */
class MarianaRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyle) {

    init {
        Logger.logCreate()

        // Each state row pairs with the color at the same index and the first matching row wins;
        // since every state is either checked or not, the two rows cover all cases.
        val c = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                Color.BLACK , ContextCompat.getColor(context, R.color.thin_gray)
            )
        )

        buttonTintList = c
    }
}

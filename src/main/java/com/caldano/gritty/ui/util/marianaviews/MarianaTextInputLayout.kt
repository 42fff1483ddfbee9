/*
 * Text input layout that makes its hint and box outline black at creation.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import app.tracing.Logger
import com.caldano.homelifestyleclub.R

class MarianaTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyle) {

    init {
        Logger.logCreate()

        // A single-color list yields the same black whatever the state, for both setters below.
        val colorSet = ColorStateList.valueOf(Color.BLACK)
        setHintTextColor(colorSet)
        setBoxStrokeColorStateList(colorSet)
    }
}

/*
 * Reads a color-style attribute when the view is built and paints the text view with matching
 * theme colors. The application's theme store supplies a background and a foreground color, and
 * the foreground also tints compound drawables.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import button.ButtonStyle
import com.caldano.gritty.GrittyApplication
import app.resources2.Styleables
import app.tabs.ThemeStore
import app.tracing.Logger

class MarianaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) :
    AppCompatTextView(context, attrs, defStyle) {

    init {
        Logger.logInit()
    }

    /**
     * Lazy, so the application cast and the store lookup happen only when a color style is first
     * applied; it is declared above the second init block, so it is ready when that block calls
     * setColorStyleColor.
     */
    private val themeLazy = lazy {
        (context.applicationContext as GrittyApplication).themePersistence
    }
    private val themePersistence: ThemeStore
        get() = themeLazy.value

    init {
        Logger.logInit()
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.MarianaTextView, defStyle, 0)

        // Index 0 holds the color style; a value matching neither style leaves the default colors
        // unchanged.
        if (typedArray.hasValue(0)) {
            val colorStyleAttr = typedArray.getInt(0, 0)
            when {
                colorStyleAttr == ButtonStyle.PRIMARY.colorStyle -> {
                    setColorStyleColor(ButtonStyle.PRIMARY)
                }
                colorStyleAttr == ButtonStyle.SECONDARY.colorStyle -> {
                    setColorStyleColor(ButtonStyle.SECONDARY)
                }

            }
        }
        // Returns the TypedArray to the system once reading is done.
        typedArray.recycle()
    }

    @Suppress("MagicNumber")
    fun setColorStyleColor(colorAttribute: ButtonStyle) {
        Logger.logEntry()
        val (backgroundColor, textColor) = when (colorAttribute) {
            ButtonStyle.PRIMARY -> themePersistence.primaryColor to themePersistence.primaryForegroundColor
            ButtonStyle.SECONDARY -> themePersistence.secondaryColor to themePersistence.secondaryForegroundColor
        }
        TextViewCompat.setCompoundDrawableTintList(
            this,
            ColorStateList.valueOf(textColor)
        )
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
    }
}

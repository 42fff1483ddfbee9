/*
 * Defines a MaterialButton subclass styled from a small set of ButtonColor presets, filled or
 * outlined. Construction makes it clickable, centers content, lays the theme's selectable
 * background over it as foreground, and applies a filled preset if the XML sets the first
 * MarianaButton attribute. The style setters swap the background drawable and text color using
 * colors from the app-wide theme store.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import app.resources2.Styleables
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.dpToPx
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import button.ButtonColor

@SuppressLint("CustomViewStyleable")
class MarianaIconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialButton(context, attrs, defStyle) {
    /**
     * Taken from the application context, so the app's Application must be a GrittyApplication or
     * construction throws ClassCastException; its colors are read each time a style method runs.
     */
    private val palette: ThemeStore = (context.applicationContext as GrittyApplication).themePersistence

    init {
        Logger.logCreate()

        isClickable = true
        isFocusable = true

        gravity = Gravity.CENTER

        // Trigger ripple / feedback effect on click
        val typedValue = TypedValue()
        // With resolveRefs true, resourceId holds the drawable resource the theme attribute points
        // to, which getDrawable needs.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = ContextCompat.getDrawable(context, typedValue.resourceId)

        // Index 0 below is the first attribute of Styleables.MarianaButton; its integer is
        // compared against each ButtonColor's color field.
        val styledAttributes = context.obtainStyledAttributes(attrs, Styleables.MarianaButton, defStyle, 0)

        if (styledAttributes.hasValue(0)) {
            // Use enum values to properly select a color
            val buttonColor = styledAttributes.getInt(0, 0)

            // A value matching no entry keeps the plain MaterialButton look; XML only reaches
            // filled presets, outlined ones need setButtonStyleOutlined from code.
            if (buttonColor == ButtonColor.ACCENT.color) setButtonStyleFilled(ButtonColor.ACCENT)
            else if (buttonColor == ButtonColor.GRAY.color) setButtonStyleFilled(ButtonColor.GRAY)
            else if (buttonColor == ButtonColor.PRIMARY.color) setButtonStyleFilled(ButtonColor.PRIMARY)
            else if (buttonColor == ButtonColor.THIN_GRAY.color) setButtonStyleFilled(ButtonColor.THIN_GRAY)
            else if(buttonColor == ButtonColor.DYNAMIC.color) setButtonStyleFilled(ButtonColor.DYNAMIC)
        }

        // Recycled only after the read; the TypedArray must not be used afterwards.
        styledAttributes.recycle()
    }

    /**
     * Android takes the first row matching the view's state, so an enabled button gets onColor for
     * its icon and a disabled one accentColor; the background is accentColor in every row.
     */
    private fun applyTint(onColor: Int, accentColor: Int) {
        Logger.logMethod()

        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),          // disabled
            intArrayOf(android.R.attr.state_enabled),           // enabled
            intArrayOf(-android.R.attr.state_checked),          // unchecked
            intArrayOf(android.R.attr.state_pressed)            // pressed
        )

        val icon = intArrayOf(accentColor, onColor, accentColor, accentColor)
        val background = intArrayOf(accentColor, accentColor, accentColor, accentColor)

        iconTint = ColorStateList(states, icon)
        backgroundTintList = ColorStateList(states, background)
    }

    /**
     * Each branch replaces the background drawable and text color; branches other than ACCENT
     * leave any earlier iconTint and backgroundTintList in place.
     */
    fun setButtonStyleFilled(color: ButtonColor) = with(Logger) {
        logMethod()

        when (color) {
            ButtonColor.ACCENT -> {
                // mutate() gives this view its own drawable state so setColor and setStroke don't
                // recolor other users of button_filled; the !! and cast require a
                // GradientDrawable.
                background = (ContextCompat
                    .getDrawable(context, R.drawable.button_filled)!!.mutate()
                        as GradientDrawable)
                    .apply {
                        this.setColor(palette.secondaryColor)
                        this.setStroke(4.dpToPx(), palette.secondaryColor)
                    }

                setTextColor(palette.secondaryForegroundColor)
                applyTint(onColor = palette.secondaryForegroundColor, accentColor = palette.secondaryColor)
            }
            ButtonColor.GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_gray)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            ButtonColor.PRIMARY -> {
                // Set color of the button
                background = (ContextCompat
                    .getDrawable(context, R.drawable.button_filled)!!.mutate()
                        as GradientDrawable)
                    .apply {
                        setStroke(4.dpToPx(), palette.primaryColor)
                        setColor(palette.primaryColor)
                    }

                setTextColor(palette.primaryForegroundColor)
            }
            ButtonColor.THIN_GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_thin_gray)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            ButtonColor.DYNAMIC -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_dynamic)
                    ?.apply { setTint(palette.primaryForegroundColor) }
                // Contrast depends on an exact match: a foreground of exactly Color.WHITE gives
                // black text, any other value, even 0xFFFEFEFE, gives white.
                setTextColor(if (palette.primaryForegroundColor == Color.WHITE) Color.BLACK else Color.WHITE)
            }
        }
    }

    /**
     * Same pattern as the filled setter with outline drawables and a thinner stroke; it never
     * calls applyTint, so tints from an earlier filled ACCENT call remain.
     */
    fun setButtonStyleOutlined(color: ButtonColor) = with(Logger) {
        logMethod()

        when (color) {
            ButtonColor.ACCENT -> {
                background = (ContextCompat
                    .getDrawable(context, R.drawable.button_outline)!!.mutate()
                        as GradientDrawable)
                    .apply {
                        this.setStroke(2.dpToPx(), palette.secondaryColor)
                    }
                setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            ButtonColor.GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_outline_gray)
                setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
            }
            ButtonColor.PRIMARY -> {
                // Set color of the button
                background = (ContextCompat
                    .getDrawable(context, R.drawable.button_outline)!!.mutate()
                        as GradientDrawable)
                    .apply {
                        this.setStroke(2.dpToPx(), palette.primaryColor)
                    }
                setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            ButtonColor.THIN_GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_outline_thin_gray)
                setTextColor(ContextCompat.getColor(context, R.color.secondary_gray))
            }
            ButtonColor.DYNAMIC -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_outline_dynamic)
                    ?.apply { setTint(palette.primaryForegroundColor) }
                setTextColor(palette.primaryForegroundColor)
            }
        }
    }
}

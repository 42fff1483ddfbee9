/*
 * A text view dressed as a button, with filled, outlined, disabled and cleared looks. init adds a
 * ripple foreground and reads attribute index 0 of Styleables.MarianaButton. If that value equals
 * a ButtonColor's color, init applies the matching filled style, so XML can only select filled
 * looks. The accent, primary and dynamic styles pull colours from the app theme store at the
 * moment they are applied. The gray styles use fixed drawables and colours.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import button.ButtonColor
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.GrittyApplication
import com.caldano.homelifestyleclub.R
import app.resources2.Styleables
import app.tabs.ThemeStore
import app.tracing.Logger
import app.ui.dpToPx

class MarianaButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : MaterialTextView(context, attrs, defStyle) {

  /**
   * The store is fetched eagerly here; its colours are read again on every style call, so
   * re-applying a style picks up current theme values.
   */
  private val theme: ThemeStore = (context.applicationContext as GrittyApplication).themePersistence

  init {
    Logger.logCreate()

    isClickable = true
    isFocusable = true
    gravity = Gravity.CENTER

    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    // The ripple is set as a foreground so it stays on top of, and survives, every background that
    // the style methods swap in or clear.
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)

    val a = context.obtainStyledAttributes(attrs, Styleables.MarianaButton, defStyle, 0)
    // If the attribute is absent, no style is applied. A value matching no ButtonColor also falls
    // through the when without effect.
    if (a.hasValue(0)) {
      val intValue = a.getInt(0, 0)
      when (intValue) {
        ButtonColor.ACCENT.color -> this.setButtonStyleFilled(ButtonColor.ACCENT)
        ButtonColor.GRAY.color -> this.setButtonStyleFilled(ButtonColor.GRAY)
        ButtonColor.PRIMARY.color -> this.setButtonStyleFilled(ButtonColor.PRIMARY)
        ButtonColor.THIN_GRAY.color -> this.setButtonStyleFilled(ButtonColor.THIN_GRAY)
        ButtonColor.DYNAMIC.color -> this.setButtonStyleFilled(ButtonColor.DYNAMIC)
      }
    }
    // The typed array is returned once the only attribute has been read.
    a.recycle()
  }

  fun setButtonStyleFilled(colorStyle: ButtonColor) {
    Logger.logDebug()
    when (colorStyle) {
      ButtonColor.ACCENT -> {
        (ContextCompat.getDrawable(context, R.drawable.button_filled)!!.mutate() as GradientDrawable).apply {
          setColor(theme.secondaryColor)
          // The 4 dp stroke uses the fill colour, so the border merges with the fill instead of
          // showing an edge.
          setStroke(4.dpToPx(), theme.secondaryColor)
          background = this
        }
        setTextColor(theme.secondaryForegroundColor)
      }

      ButtonColor.GRAY -> {
        background = ContextCompat.getDrawable(context, R.drawable.button_filled_gray)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
      }

      ButtonColor.PRIMARY -> {
        (ContextCompat.getDrawable(context, R.drawable.button_filled)!!.mutate() as GradientDrawable).apply {
          setStroke(4.dpToPx(), theme.primaryColor)
          setColor(theme.primaryColor)
          background = this
        }
        setTextColor(theme.primaryForegroundColor)
      }

      ButtonColor.THIN_GRAY -> {
        background = ContextCompat.getDrawable(context, R.drawable.button_filled_thin_gray)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
      }

      ButtonColor.DYNAMIC -> {
        background = ContextCompat.getDrawable(context, R.drawable.button_filled_dynamic)
            .also { it?.setTint(theme.primaryForegroundColor) }
        setTextColor(
            if (theme.primaryForegroundColor == Color.WHITE) {
              Color.BLACK
            } else {
              Color.WHITE
            }
        )
      }
    }
  }

  fun setButtonStyleOutlined(colorStyle: ButtonColor) {
    Logger.logDebug()
    when (colorStyle) {
      ButtonColor.ACCENT -> {
        (ContextCompat.getDrawable(context, R.drawable.button_outline)!!.mutate() as GradientDrawable).apply {
          setStroke(2.dpToPx(), theme.secondaryColor)
          background = this
        }
        setTextColor(ContextCompat.getColor(context, android.R.color.black))
      }

      ButtonColor.GRAY -> {
        background = ContextCompat.getDrawable(context, R.drawable.button_outline_gray)
        setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
      }

      ButtonColor.PRIMARY -> {
        (ContextCompat.getDrawable(context, R.drawable.button_outline)!!.mutate() as GradientDrawable).apply {
          setStroke(2.dpToPx(), theme.primaryColor)
          background = this
        }
        setTextColor(ContextCompat.getColor(context, android.R.color.black))
      }

      ButtonColor.THIN_GRAY -> {
        background = ContextCompat.getDrawable(context, R.drawable.button_outline_thin_gray)
        setTextColor(ContextCompat.getColor(context, R.color.secondary_gray))
      }

      ButtonColor.DYNAMIC -> {
        background = ContextCompat.getDrawable(context, R.drawable.button_outline_dynamic)
            .also { it?.setTint(theme.primaryForegroundColor) }
        // Unlike the filled DYNAMIC style, the text here uses the same colour as the outline tint.
        setTextColor(theme.primaryForegroundColor)
      }
    }
  }

  /**
   * The muted look of a button that cannot be used: thin gray outline and gray text.
   */
  fun setButtonStyleDisabled() {
    Logger.logDebug()
    background = ContextCompat.getDrawable(context, R.drawable.button_outline_thin_gray)
    setTextColor(ContextCompat.getColor(context, R.color.secondary_gray))
  }

  fun clearStyle() {
    Logger.logDebug()
    // The ripple foreground set in init remains, so the bare text still shows touch feedback.
    background = null
    setTextColor(ContextCompat.getColor(context, android.R.color.black))
  }
}

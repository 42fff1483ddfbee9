/*
 * Extension helpers for views, text, images and drawables, and each one logs its call. Showing and
 * hiding go through one private routine that either sets visibility at once or fades alpha over
 * 300 ms and sets visibility when the fade ends. The color helpers resolve a BackgroundColorId
 * either from a color resource or as a raw color int. The image helpers hand loading and
 * cancelling to PicassoWrapper.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.snackbar.Snackbar
import com.caldano.homelifestyleclub.R

import app.components2.BackgroundColorId
import app.components2.HorizontalAlignment
import app.components2.Icon
import app.core.PicassoWrapper
import app.tracing.Logger

/**
 * Alpha goes to 1 for VISIBLE and to 0 for any other value. Visibility is applied only in
 * onAnimationEnd, so during the fade the view keeps its earlier visibility.
 */
private fun View.applyVisibility(hidingStrategy: Int, animate: Boolean) {
    Logger.logMessage { "hidingStrategy=$hidingStrategy, animate->$animate" }
    if (animate) {
        val toAlpha = if (hidingStrategy == View.VISIBLE) 1f else 0f
        this.animate()
            .alpha(toAlpha)
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@applyVisibility.visibility = hidingStrategy
                }
            })
    } else {
        this.visibility = hidingStrategy
    }
}

fun View.fadeIn(animate: Boolean = false) {
    Logger.logMessage { "animate->$animate" }
    this.applyVisibility(View.VISIBLE, animate)
}

/**
 * A false value goes through hide, so the view becomes GONE, not INVISIBLE.
 */
fun View.setVisible(show: Boolean, animate: Boolean = false) {
    Logger.logMessage { "show->$show, animate->$animate" }
    if (show) {
        fadeIn(animate)
    } else {
        hide(animate)
    }
}

fun View.animateToHeight(height: Int, duration: Long = 250L) {
    Logger.logMessage()
    // The animation starts from measuredHeight, so a view that has not been measured yet starts at
    // 0.
    val valueAnimator = ValueAnimator.ofInt(this.measuredHeight, height)
    valueAnimator.addUpdateListener {
        val value = it.animatedValue as Int
        val params = layoutParams
        params.height = value
        // Reassigning layoutParams is what makes each frame's new height get laid out; changing
        // the field alone would not.
        layoutParams = params
    }
    valueAnimator.duration = duration
    valueAnimator.start()
}

fun Boolean.toVisibility(): Int {
    Logger.logMessage()
    // False maps to GONE, so the view also gives up its space in the layout.
    return if (this) View.VISIBLE else View.GONE
}

fun ImageView.clearImage(picassoWrapper: PicassoWrapper) {
    Logger.logMessage()
    // Cancelling first stops a pending load from filling the view again after it has been cleared.
    picassoWrapper.cancel(this)
    setImageDrawable(null)
}

fun View.setOnClickThrottled(throttleMillis: Long = 600L, action: () -> Unit) {
    Logger.logMessage()
    this.setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own timestamp, so throttling applies per view and per call of
        // this function.
        private var lastClickMillis = 0L
        override fun onClick(v: View) {
            Logger.logClick { "CLICK: (throttle double clicks)" }
            // With the default 600 ms, clicks at 1000 and 1400 ms keep only the first (400 < 600);
            // a click at 1700 ms passes.
            if (SystemClock.elapsedRealtime() - lastClickMillis < throttleMillis) return
            action.invoke()

            // The timestamp is taken after the action returns, so a slow action stretches the
            // blocked window.
            lastClickMillis = SystemClock.elapsedRealtime()
        }
    })
}

fun Snackbar.showMultiLineSnackbar() {
    Logger.logMessage()
    val textView = this.view.findViewById<TextView>(R.id.snackbar_text)
    // Lets long messages wrap onto up to six lines instead of being cut short.
    textView.maxLines = 6 // Number of maxLines you want to support
    this.show()
}

fun ImageView.loadImage(imageUrl: String, picassoWrapper: PicassoWrapper) {
    Logger.logMessage {
        "imageUrl=$imageUrl"
    }
    // If load returns null, the whole chain is skipped. Otherwise fit waits for the view's size
    // and centerCrop fills it, cropping any overflow.
    picassoWrapper.load(imageUrl)?.fit()?.centerCrop()?.into(this)
}

@Suppress("DEPRECATION")
fun String.htmlToSpanned(): Spanned {
    Logger.logMessage()
    // Square brackets become angle brackets first, so "[b]Hi[/b]" renders a bold Hi; a literal
    // bracket in the text becomes a tag delimiter too.
    return Html.fromHtml(
        this.replace("[", "<")
            .replace("]", ">"),
        Html.FROM_HTML_MODE_LEGACY,
    )
}

/**
 * Uses the system display density and truncates: 3 dp at density 2.75 gives 8.25, stored as 8 px.
 */
fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun getMarginParamsOrNull(view: View): ViewGroup.MarginLayoutParams? {
    Logger.logMessage()
    // Returns null both when the view has no params and when its params cannot hold margins.
    return if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        view.layoutParams as ViewGroup.MarginLayoutParams
    } else {
        null
    }
}

fun View.hide(animate: Boolean = false) {
    Logger.logMessage { "animate->$animate" }
    this.applyVisibility(View.GONE, animate)
}

fun View.hideKeyboard() {
    Logger.logMessage()
    val inputManager =
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputManager?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Start, top and bottom are written back with their own values, so only the end margin changes.
 * Callers must reapply the params or request layout for the change to show.
 */
fun ViewGroup.MarginLayoutParams.setEndMargin(endMargin: Int) {
    Logger.logMessage()
    val marginStart = marginStart
    val topMargin = topMargin
    val bottomMargin = bottomMargin
    setMarginStart(marginStart)
    this.topMargin = topMargin
    setMarginEnd(endMargin)
    this.bottomMargin = bottomMargin
}

fun View.setForegroundDrawableRes(drawableResId: Int) {
    Logger.logMessage()
    foreground = ContextCompat.getDrawable(context, drawableResId)
}

fun TextView.setCompoundIcon(icon: Icon?) {
    Logger.logMessage()
    // A resolved icon is tinted and set at the start or end, which replaces all four compound
    // drawables at once.
    val drawable = icon?.let {
        ContextCompat.getDrawable(context, icon.iconId)
            ?.let {
                DrawableCompat.setTint(
                    it,
                    when (val tint = icon.tint) {
                        is BackgroundColorId.ResourceColor -> {
                            ContextCompat.getColor(context, tint.resId)
                        }
                        is BackgroundColorId.ImageSource -> {
                            tint.color
                        }
                    }
                )

                when (icon.horizontalAlignment) {
                    HorizontalAlignment.START -> {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            it, null, null, null
                        )
                    }
                    HorizontalAlignment.END -> {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, it, null
                        )
                    }
                }

                it
            }
    }

    if (drawable == null) {
        // A null icon or an unresolvable resource clears every compound drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }
}

/**
 * Copies only the left, top, right and bottom margins, not the relative start and end ones. It
 * does nothing when the view's params cannot hold margins.
 */
fun applyMargins(view: View, newParams: ViewGroup.MarginLayoutParams) {
    Logger.logMessage()
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            newParams.leftMargin,
            newParams.topMargin,
            newParams.rightMargin,
            newParams.bottomMargin,
        )
        view.requestLayout()
    }
}

/**
 * Only the start margin changes; the other three are written back unchanged.
 */
fun ViewGroup.MarginLayoutParams.setStartMargin(startMargin: Int) {
    Logger.logMessage()
    val topMargin = topMargin
    val marginEnd = marginEnd
    val bottomMargin = bottomMargin
    this.marginStart = startMargin
    this.topMargin = topMargin
    this.marginEnd = marginEnd
    this.bottomMargin = bottomMargin
}

fun CoordinatorLayout.showSnackbar(message: String) {
    Logger.logMessage {
        "message=$message"
    }
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/**
 * ResourceColor is resolved through the view's context, and ImageSource is used directly as a
 * color int.
 */
fun TextView.applyTextColor(colorType: BackgroundColorId) {
    Logger.logMessage()
    setTextColor(
        when (val type = colorType) {
            is BackgroundColorId.ResourceColor -> {
                ContextCompat.getColor(context, type.resId)
            }

            is BackgroundColorId.ImageSource -> {
                type.color
            }
        }
    )
}

@Suppress("DEPRECATION")
fun TextView.setTextSizeCompat(size: Int) {
    Logger.logMessage()
    TextViewCompat.setTextAppearance(this, size)
}

fun View.applyBackgroundColor(colorType: BackgroundColorId) {
    Logger.logMessage()
    setBackgroundColor(
        when (val type = colorType) {
            is BackgroundColorId.ResourceColor -> {
                ContextCompat.getColor(context, type.resId)
            }

            is BackgroundColorId.ImageSource -> {
                type.color
            }
        }
    )
}

/**
 * Draws the drawable at its intrinsic size into a new ARGB bitmap. createBitmap throws for sizes
 * of zero or less, which drawables without an intrinsic size report as -1.
 */
fun Drawable.toBitmap(): Bitmap {
    Logger.logMessage()
    val width = this.intrinsicWidth
    val height = this.intrinsicHeight
    // The bounds are copied because the drawable may hand back its own Rect, which setBounds would
    // then overwrite.
    val firstDrawableBounds = Rect(this.bounds)

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    this.setBounds(0, 0, width, height)

    this.draw(Canvas(bitmap))

    // Restoring the saved bounds leaves the drawable as the caller had it.
    this.bounds = firstDrawableBounds
    return bitmap
}

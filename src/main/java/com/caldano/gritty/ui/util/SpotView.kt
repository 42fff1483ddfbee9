/*
 * Draws a Spot as a round, centred, single-line label in one of four looks: inscribed, filled,
 * available or unavailable. Each look swaps the background drawable, its tint and the text colour.
 * bindSpot stores the spot and its two flags, then picks the look. refresh replays that choice
 * from the stored state and does nothing until bindSpot has run once. The filled and inscribed
 * looks take their colours from the application's theme store, which needs the application context
 * to be a GrittyApplication.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Spot
import com.caldano.homelifestyleclub.R
import app.tracing.Logger

class SpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : MaterialTextView(context, attrs, defStyle) {

    companion object {
        const val SPOT_SIZE = 8
    }

    private var spot: Spot? = null
    private var inscribed : Boolean = false
    private var filled : Boolean = false

    /**
     * Resolved on first use; the cast throws ClassCastException if the application object is not a
     * GrittyApplication.
     */
    private val themePersistence by lazy {
        (context.applicationContext as GrittyApplication).themePersistence
    }

    /**
     * Lazy, so the colour is read once and cached for this view's lifetime; a later theme change
     * does not reach an existing view until it is recreated.
     */
    private val spotColor by lazy {
        themePersistence.secondaryColor
    }

    private val spotTextColor by lazy {
        themePersistence.secondaryForegroundColor
    }

    init {
        Logger.logCreate()
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER
        maxLines = 1
        TextViewCompat.setTextAppearance(this, R.style.CaptionSpot)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        // The text scales from 2 to 36 sp in 1 sp steps to fit the circle, on top of the
        // single-line limit set above.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 2, 36, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    fun showAvailable() {
        Logger.logDebug { "spot=$spot" }
        background = ContextCompat.getDrawable(context, R.drawable.ic_circle)
        // The tint must be cleared because showFilled and showInscribed set one; otherwise a
        // rebound view would keep the previous colour on this drawable.
        backgroundTintList = null
        tag = 35246251855L
        setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.black
            )
        )
    }

    fun showFilled() {
        Logger.logDebug { "spot=$spot" }
        background = ContextCompat.getDrawable(context, R.drawable.ic_circle_filled)
        backgroundTintList = ColorStateList.valueOf(spotColor)
        tag = 345143154345L
        setTextColor(spotTextColor)
    }

    fun bindSpot(spot: Spot, inscribed : Boolean, filled : Boolean) {
        Logger.logDebug { "spot=$spot" }
        this.spot = spot
        this.filled = filled
        this.inscribed = inscribed

        // Checked in priority order: inscribed beats filled, and filled beats availability. For
        // example, inscribed=true with filled=true gives the inscribed look, and isAvailable is
        // only consulted when both flags are false.
        when {
            inscribed -> showInscribed()
            filled -> showFilled()
            spot.isAvailable -> showAvailable()
            else -> showUnavailable()
        }
    }

    fun showUnavailable() {
        Logger.logDebug { "spot=$spot" }
        background = ContextCompat.getDrawable(context, R.drawable.ic_circle_stripes)
        tag = 26234512654L
        // The tint is cleared here for the same reason as in showAvailable.
        backgroundTintList = null
        setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.black
            )
        )
    }

    fun showInscribed() {
        Logger.logDebug { "spot=$spot" }
        background = ContextCompat.getDrawable(context, R.drawable.ic_circle_inscribed)
        tag = 665334576530L
        backgroundTintList = ColorStateList.valueOf(spotColor)
        setTextColor(spotTextColor)
    }

    fun setPadding(padding: Int) {
        Logger.logDebug { "spot=$spot" }
        // The bottom padding is 1.2 times the others and truncated by toInt: 10 gives 12, while 7
        // gives 8.4, which becomes 8. This one-argument overload is separate from the inherited
        // four-argument setPadding.
        setPadding(padding, padding, padding, (padding * 1.2f).toInt())
    }

    fun refresh() {
        Logger.logDebug { "spot=$spot" }
        // This is a no-op before the first bindSpot, since spot is still null.
        if (spot != null) {
            bindSpot(spot!!, inscribed, filled)
        }
    }
}

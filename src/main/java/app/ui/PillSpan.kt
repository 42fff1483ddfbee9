/*
 * Draws a run of spanned text on top of a rounded pill filled with the app's primary theme color.
 * getSize reserves exactly the text's measured width, so the pill takes no extra space in the
 * line. draw fills a rectangle inset from that width and from the line's top and bottom by
 * density-scaled margins. It then draws the text over the pill in black, or in white when the
 * primary color is black.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication
import kotlin.math.roundToInt

/**
 * Draw a pill for spannable text.
 */
internal class PillSpan(context: Context) : ReplacementSpan() {
    init {
        Logger.DefaultLogger.logCreated()
    }

    private val backgroundColor = (context.applicationContext as GrittyApplication).themePersistence.primaryColor
    /**
     * Only an exact Color.BLACK gets white text; any other primary color, however dark, gets black
     * text.
     */
    private val textColor = if (backgroundColor == Color.BLACK) Color.WHITE else Color.BLACK
    private val displayHelper = DisplayHelper(context)

    /**
     * Draw canvas for pill span text
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        Logger.DefaultLogger.logEntry()
        // Insets are in dp scaled by density: at density 2, the pill is 2px in from each side, 7px
        // below top and 5px above bottom.
        val rect = RectF(
            x + displayHelper.density * 1,
            top + displayHelper.density * 3.5f,
            x + measureTextWidth(paint, text, start, end) - displayHelper.density * 1,
            bottom - displayHelper.density * 2.5f
        )
        paint.color = backgroundColor
        // The corner radius is a fixed 100px and is not scaled by density.
        canvas.drawRoundRect(rect, 100f, 100f, paint)
        // The color is switched after the fill so the text lands over the pill in the contrasting
        // color, and the paint keeps this color after draw returns.
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    /**
     * Measure span width
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetrics: Paint.FontMetricsInt?): Int {
        Logger.DefaultLogger.logEntry()
        return paint.measureText(text, start, end).roundToInt()
    }

    /**
     * Measure text width given paint, text, start and end points
     */
    @Suppress("SameParameterValue")
    private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        Logger.DefaultLogger.logEntry()
        return paint.measureText(text, start, end)
    }

    companion object
}

/*
 * Captures a finger-drawn signature: touch events build a Path that onDraw previews over an
 * offscreen bitmap, and lifting the finger commits it into that bitmap. The buffer and its canvas
 * exist only after onSizeChanged, so clear, endStroke and onDraw need a size change first.
 * signature and getBytes export by drawing the parent view, not just this one, into a new bitmap.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.tracing.Logger
import java.io.ByteArrayOutputStream
import kotlin.math.abs

class MarianaSignature(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var signatureCreatedCallback: () -> Unit = {}
    /**
     * True until the first stroke is committed and again after clear; signatureCreatedCallback
     * fires only when a commit turns it false.
     */
    var empty = true

    private var lastX = 0f
    private var lastY = 0f

    private lateinit var buffer: Bitmap
    private lateinit var bufferCanvas: Canvas
    private val touchSlop = 4f
    private val smoothing: Float = 4f
    private val path: Path = Path()
    private val bitmapPaint: Paint = Paint(Paint.DITHER_FLAG)
    private val strokePaint: Paint = Paint()

    init {
        Logger.logCreate()

        strokePaint.apply {
            isAntiAlias = true
            isDither = true
            color = Color.argb(255, 0, 0, 0)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 4f
        }
    }

    private fun extendStroke(x: Float, y: Float) {
        Logger.logMethod { "x=$x, y=$y" }

        val dx = abs(x - lastX)
        val dy = abs(y - lastY)

        // Moves under touchSlop on both axes are dropped without updating lastX/lastY, so jitter
        // accumulates until it passes 4 pixels. The previous point is the control and the curve
        // ends at the midpoint: from (10,10) to (20,10) it ends at (15,10).
        if (dx >= touchSlop || dy >= touchSlop) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
    }

    private fun startStroke(x: Float, y: Float) {
        Logger.logMethod { "x=$x, y=$y" }

        path.reset()
        path.moveTo(x, y)
        lastX = x
        lastY = y
    }

    private fun endStroke() {
        Logger.logMethod()

        if (!path.isEmpty) {
            // Completes the stroke from the last midpoint to the last accepted point, then draws
            // it into the buffer.
            path.lineTo(lastX, lastY)
            bufferCanvas.drawPath(path, strokePaint)
        } else {
            // In case the user taps, but doesn't move to draw a stroke
            bufferCanvas.drawPoint(lastX, lastY, strokePaint)
        }
        path.reset()

        if (empty) {
            signatureCreatedCallback()
        }

        empty = false
    }

    fun clear() {
        Logger.logMethod()

        // Paints the buffer white rather than transparent, matching the white onDraw background.
        bufferCanvas.drawColor(Color.WHITE)
        invalidate()
        empty = true
    }

    fun getBytes(): ByteArray {
        Logger.logMethod()

        val signature = this.signature
        val stream = ByteArrayOutputStream()
        signature.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    val signature: Bitmap
        get() {
            Logger.logMethod()

            // Requires the parent to be a laid-out View with nonzero size; the bitmap has the
            // parent's dimensions and includes its other children.
            val view = parent as View
            val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(returnedBitmap)
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)

            return returnedBitmap
        }

    override fun onDraw(canvas: Canvas) {
        Logger.logMethod()

        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(buffer, 0f, 0f, bitmapPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Logger.logMethod()

        super.onSizeChanged(w, h, oldw, oldh)
        // Only the height falls back to the parent's when this view reports zero; width is used as
        // given.
        val height = if (h <= 0) (parent as View).height else h
        buffer = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888)
        bufferCanvas = Canvas(buffer)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        Logger.logMethod()

        super.onTouchEvent(e)
        val pointX: Float = e.x
        val pointY: Float = e.y

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startStroke(pointX, pointY)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                extendStroke(pointX, pointY)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                endStroke()
                invalidate()
            }
        }
        // Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
        return true
    }
}

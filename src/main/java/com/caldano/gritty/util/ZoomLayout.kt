package com.caldano.gritty.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.abs
import kotlin.math.hypot
import app.tracing.Logger
import app.ui.DisplayHelper

/**
 * This class implements the classic pan and zoom interface.
 * It supports zooming out (but only to its original default view), zooming in, and panning.
 * ZoomLayout keeps the content it zooms inside its own bounds.
 */
class ZoomLayout  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
  private var scale = DEFAULT_SCALE

  private var centerX = 0F
  private var centerY = 0F

  private var translateX = 0F
  private var translateY = 0F

  private var savedTranslationX = 0F
  private var savedTranslationY = 0F

  private var dragStartX = 0F
  private var dragStartY = 0F

  private var pivotX = 0F
  private var pivotY = 0F

  private var touchDownRawX = 0F
  private var touchDownRawY = 0F

  private var lastScaleFactor = 0F

  private val viewConfig = DisplayHelper(context)

  private var touchMode = TouchMode.NONE

  init {
    Logger.logInit()

    val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
      override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        Logger.logEntry()

        return true
      }

      override fun onScale(detector: ScaleGestureDetector): Boolean {
        Logger.logEntry()

        // A scale factor whose sign differs from the previous one is ignored and resets the last factor.
        val scaleFactor = detector.scaleFactor

        // A zero last factor means none is recorded; a sign change skips this step and clears it,
        // so the next factor is accepted.
        if (lastScaleFactor == 0F || Math.signum(scaleFactor) == Math.signum(lastScaleFactor)) {
          // Keep the scale between MIN_SCALE and MAX_SCALE.
          scale *= scaleFactor
          // MIN_SCALE equals DEFAULT_SCALE, so zooming never goes below the original view.
          // Example: 1.8 * 1.25 = 2.25 is clamped to 2.
          scale = MIN_SCALE.coerceAtLeast(scale.coerceAtMost(MAX_SCALE))

          lastScaleFactor = scaleFactor
        } else {
          lastScaleFactor = 0F
        }

        return true
      }

      override fun onScaleEnd(detector: ScaleGestureDetector) {
        Logger.logEntry()
      }
    })

    setOnTouchListener { view: View, motionEvent: MotionEvent ->
      Logger.logMessage { "CLICK: (motionEvent)" }

      val action = motionEvent.action
      val actionCode = action and MotionEvent.ACTION_MASK

      when (actionCode) {
        MotionEvent.ACTION_UP -> {
          touchMode = TouchMode.NONE

          savedTranslationX = translateX
          savedTranslationY = translateY
        }
        // ZOOM_OVER fails the check below, so the remaining finger neither pans nor moves the
        // child.
        MotionEvent.ACTION_POINTER_UP -> touchMode = TouchMode.ZOOM_OVER

        MotionEvent.ACTION_DOWN -> {
          touchMode = TouchMode.DRAG

          // Subtracting the saved translation makes a new drag continue from the last pan.
          // Example: saved 30, touch at 100 gives 70; moving to 120 gives translateX 50.
          dragStartX = motionEvent.x - savedTranslationX
          dragStartY = motionEvent.y - savedTranslationY
        }

        MotionEvent.ACTION_POINTER_DOWN -> {
          // The pivot is set only when starting from the default scale, so it stays fixed while
          // zoomed in. Example: raw x 100 and 300 give pivotX 100 + 200 / 2 = 200, minus the
          // layout's screen offset.
          if (scale == DEFAULT_SCALE) {
            val pointerDiffX = abs(touchDownRawX - motionEvent.rawX)

            val minX = minOf(touchDownRawX, motionEvent.rawX)

            pivotX = minX + pointerDiffX / 2 - (motionEvent.rawX - motionEvent.x)

            val pointerDiffY = abs(touchDownRawY - motionEvent.rawY)

            val minY = minOf(touchDownRawY, motionEvent.rawY)

            pivotY = minY + pointerDiffY / 2 - (motionEvent.rawY - motionEvent.y)
          }
          touchMode = TouchMode.ZOOM
        }

        MotionEvent.ACTION_MOVE -> if (touchMode == TouchMode.DRAG) {
          translateX = motionEvent.x - dragStartX
          translateY = motionEvent.y - dragStartY
        }
      }

      scaleDetector.onTouchEvent(motionEvent)

      if ((touchMode == TouchMode.DRAG && scale >= DEFAULT_SCALE) || touchMode == TouchMode.ZOOM) {
        // Don't let the parent intercept the touch event while we are zooming / panning.
        this.parent.requestDisallowInterceptTouchEvent(true)

        val scroller = children.lastOrNull()
        if (scroller != null) {
          // Maximum amount we can shift the zoomed object
          val maxTranslateX = (scroller.width - (scroller.width / scale)) * (pivotX / width) * scale
          val maxTranslateY = (scroller.height - (scroller.height / scale)) * (pivotY / height) * scale
          // Minimum amount we can shift the zoomed object
          val minTranslateX = -(scroller.width - (scroller.width / scale)) * (1 - (pivotX / width)) * scale
          val minTranslateY = -(scroller.height - (scroller.height / scale)) * (1 - (pivotY / height)) * scale

          translateX = translateX.coerceAtLeast(minTranslateX).coerceAtMost(maxTranslateX)
          translateY = translateY.coerceAtLeast(minTranslateY).coerceAtMost(maxTranslateY)

          val child = children.last()
          // At default scale the child scales around the center measured in onMeasure.
          if (scale > DEFAULT_SCALE) {
            child.pivotX = pivotX
            child.pivotY = pivotY
          } else {
            child.pivotY = centerY
            child.pivotX = centerX
          }
          child.scaleX = scale
          child.scaleY = scale

          child.translationX = translateX
          child.translationY = translateY

          maxTranslateX to maxTranslateY
        }
      }
      // Every touch reaching this listener is consumed.
      true
    }
  }

  override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
    Logger.logEntry()

    when (motionEvent) {
      null -> Unit
      else -> {
        val action = motionEvent.actionMasked

        when (action) {
          MotionEvent.ACTION_UP -> {
            touchMode = TouchMode.NONE

            savedTranslationX = translateX
            savedTranslationY = translateY
          }

          MotionEvent.ACTION_DOWN -> {
            // Save the location where the touch down event happened so that we can
            // decide when it becomes a drag (moves outside of the touch slop area).
            dragStartX = motionEvent.x - savedTranslationX
            dragStartY = motionEvent.y - savedTranslationY

            // Save your raw x and y coordinate
            touchDownRawX = motionEvent.rawX
            touchDownRawY = motionEvent.rawY

            // Returning false on down lets children still receive taps.
            return false
          }

          // Don't pass touch events to children if we are zooming or panning.
          MotionEvent.ACTION_MOVE -> {
            // Distance is in dp. Example: 9 px and 12 px at density 3 is hypot(3, 4) = 5 dp, above
            // the 4 dp threshold, so the gesture is taken as a drag.
            val distance = hypot(
              (abs(motionEvent.rawX - touchDownRawX)) / viewConfig.density,
              (abs(motionEvent.rawY - touchDownRawY)) / viewConfig.density
            )

            if (distance > 4F) {
              touchMode = TouchMode.DRAG
              return true
            }
            return false
          }

          MotionEvent.ACTION_POINTER_DOWN -> {
            touchMode = TouchMode.ZOOM
            return true
          }
        }
      }
    }

    return false
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    Logger.logEntry()

    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    centerX = MeasureSpec.getSize(widthMeasureSpec) / 2F
    centerY = MeasureSpec.getSize(heightMeasureSpec) / 2F
  }

  companion object {
    private const val MAX_SCALE = 2F
    private const val DEFAULT_SCALE = 1F
    private const val MIN_SCALE = DEFAULT_SCALE
  }

  private enum class TouchMode {
    NONE, DRAG, ZOOM, ZOOM_OVER
  }
}

/*
 * Shows a horizontal row of five star images that the user taps to rate. The stars are built once
 * in init. A tap on star i fills stars 0..i, empties the rest, then reports i+1 to the listener if
 * one is set. The rating is only visible to callers through that listener.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.caldano.homelifestyleclub.R
import java.util.ArrayList
import app.tracing.Logger

class FiveStarRatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

  /**
   * This count drives both how many stars are created and the upper bound accepted by setRating.
   */
  private val starCount = 5
  private val stars: MutableList<ImageView> = ArrayList()
  private var listener: OnRatingChangeListener? = null

  init {
    Logger.logCreate()
    orientation = HORIZONTAL
    populateStars()
  }

  private fun createStar(position: Int): ImageView {
    Logger.logDebug()
    val star = ImageView(context)
    val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    star.layoutParams = layoutParams
    star.setPadding(10, 0, 10, 0) // Adjust the padding as needed
    star.setImageResource(R.drawable.ic_outline_star_rating) // Set the default star image
    // Each listener captures its own zero-based index, which is why the index is passed in rather
    // than looked up.
    star.setOnClickListener {
      onStarClicked(position, it)
    }
    return star
  }

  private fun onStarClicked(position: Int, v: View) {
    // The index becomes a one-based rating; for example, the third star (index 2) gives 3.0.
    val rating = position + 1f
    setRating(rating)
    // The stars are redrawn before the listener runs; with no listener set, the tap only changes
    // the images.
    listener?.onRatingChanged(rating)
  }

  private fun populateStars() {
    Logger.logDebug()
    for (i in 0 until starCount) {
      val star = createStar(i)
      stars.add(star)
      addView(star)
    }
  }

  private fun setRating(rating: Float) {
    Logger.logDebug()
    // Accepts 0..5 inclusive. Fractions are truncated with no half star, so 3.7 fills 3 stars.
    // Taps only ever produce 1..5.
    require(!(rating < 0 || rating > starCount)) { "Invalid rating value" }
    val fullStars = rating.toInt()
    for (i in 0 until starCount) {
      val star = stars[i]
      if (i < fullStars) {
        star.setImageResource(R.drawable.ic_solid_yellow_star_rating)
      } else {
        star.setImageResource(R.drawable.ic_outline_star_rating)
      }
    }
  }

  fun setOnRatingChangeListener(listener: OnRatingChangeListener) {
    Logger.logDebug()
    this.listener = listener
  }

  fun interface OnRatingChangeListener {
    fun onRatingChanged(rating: Float)
  }
}

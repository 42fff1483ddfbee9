/*
 * Lays out one SpotView per Spot inside a ConstraintLayout by turning spot coordinates into
 * percentage guidelines. setSpots drives the whole pass: it drops the old children, takes the
 * largest x and y as the extent, turns landscape sets a quarter turn, and uses computeScale and
 * computeFitOffsets to fit that extent into the padded view without changing its aspect ratio.
 * Each spot then gets two horizontal and two vertical guidelines, which are shared through the
 * guidelines list, and its view is pinned between them. Width and height are read directly, so on
 * a view with no size yet the percents come out infinite or NaN.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.caldano.gritty.repository.models.Spot
import com.caldano.homelifestyleclub.R
import app.tracing.Logger
import app.ui.ScreenMetrics
import app.ui.closestPair
import app.ui.setOnClickThrottled

class SpotLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Space left on each side, multiplied by density.density in contentWidth and contentHeight;
     * with a density of 2 it removes 256 px from each dimension.
     */
    val padding: Float = 64f
    /**
     * Guidelines made for the current spot set; setSpots clears this list along with all children,
     * so entries never outlive their views.
     */
    private val guidelines: MutableList<Guideline> = mutableListOf()
    /**
     * Views from the latest setSpots call, kept so refreshSpotViews can reach them.
     */
    private val spotViews: MutableList<SpotView> = mutableListOf()
    private val density: ScreenMetrics = ScreenMetrics(context)

    /**
     * Receives currentSpot, which for a landscape set is the rotated copy, not the Spot that was
     * passed in.
     */
    var spotSelectAction: ((Spot, SpotView) -> Unit)? = null

    init {
        Logger.debug()
        // A generated id is assigned only when none was set from XML or code.
        if (id == View.NO_ID) {
            id = generateViewId()
        }
    }

    private fun getOrCreateGuideline(orientation: Int, percent: Float): Guideline {
        Logger.trace()
        // Key built from percent and orientation, so spots whose edges land on exactly the same
        // float percent share one guideline.
        val tag = "$percent$orientation"
        var guideline: Guideline? = guidelines.firstOrNull() { it.tag == tag }
        if (guideline == null) {
            Logger.info { "find SpotLayout=$this" }
            guideline = Guideline(context)
            guideline.tag = tag
            guideline.id = generateViewId()
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.orientation = orientation
            guideline.layoutParams = layoutParams
            addView(guideline)
            guideline.setGuidelinePercent(percent)
            guidelines.add(guideline)
            Logger.info { "guideline=$guideline" }
        }
        return guideline
    }

    /**
     * computes the x range for a given spot; this is used to create guidelines to bind the spot view
     */
    private fun computeXRange(spot: Spot, xScale: Float, xSpan: Float, xOffset: Float): Pair<Float, Float> {
        Logger.trace()
        // The result is a fraction of the width: with xOffset 0.064, xScale 87.2, xPosition 5 and
        // width 1000, midX is 0.064 + 436 / 1000 = 0.5.
        val midX = xOffset + xScale * spot.xPosition / width
        val x1 = midX - xSpan
        val x2 = midX + xSpan
        Logger.info { "Pair($x1 to $x2)" }
        return Pair(x1, x2)
    }

    /**
     * computes the y range for a given spot; this is used to create guidelines to bind the spot view
     */
    private fun computeYRange(spot: Spot, yScale: Float, ySpan: Float, yOffset: Float): Pair<Float, Float> {
        Logger.trace()
        val midY = yOffset + yScale * spot.yPosition / height
        val y1 = midY - ySpan
        val y2 = midY + ySpan
        Logger.info { "Pair($y1 to $y2)" }
        return Pair(y1, y2)
    }

    /**
     * computes the offsets used to normalize the view
     */
    private fun computeFitOffsets(xMax: Float, yMax: Float, padding: Float): Pair<Float, Float> {
        Logger.trace { "xMax=$xMax, yMax=$yMax, padding=$padding" }
        val spacesAspectRatio = contentHeight(padding) / contentWidth(padding)
        val viewAspectRatio = yMax / xMax
        // When the padded area is relatively taller than the spots, the width limits the fit, so x
        // gets only the padding and y is centred; otherwise the roles swap.
        if (spacesAspectRatio > viewAspectRatio) {
            val xOffset = (width - contentWidth(padding)) / 2 / width
            // Example: at 1000x2000 with density 1, contentWidth is 872, and spots with aspect 1
            // give yOffset (2000 - 872) / 2 / 2000 = 0.282.
            val yOffset = (height - contentWidth(padding) * viewAspectRatio) / 2 / height
            Logger.info { "> spotsAspectRatio Pair($xOffset to $yOffset)" }
            return Pair(xOffset, yOffset)
        } else {
            val yOffset2 = (height - contentHeight(padding) ) / 2 / height
            val xOffset2 = (width - contentHeight(padding) / viewAspectRatio) / 2 / width
            Logger.info { "< spotsAspectRatio Pair($xOffset2 to $yOffset2)" }
            return Pair(xOffset2, yOffset2)
        }
    }

    private fun contentHeight(padding: Float): Float {
        Logger.trace { "padding=$padding" }
        return height - 2 * density.density * padding
    }

    private fun contentWidth(padding: Float): Float {
        Logger.trace { "padding=$padding" }
        return width - 2 * density.density * padding
    }

    fun computeScale(xMax: Float, yMax: Float, padding: Float): Pair<Float, Float> {
        Logger.trace()
        val spotsAspectRatio = contentHeight(padding) / contentWidth(padding)
        val viewAspectRatio = yMax / xMax

        // Pixels per spot unit on each axis, using the same branch rule as computeFitOffsets so
        // that scale and offsets agree.
        val constrainingAxis = if (spotsAspectRatio > viewAspectRatio) {
            Pair(contentWidth(padding) / xMax, contentWidth(padding) * viewAspectRatio / yMax)
        } else {
            val scale: Float = contentHeight(padding) / yMax
            val scaledXMax: Float = contentHeight(padding) / viewAspectRatio / xMax
            Pair(scaledXMax, scale)
        }
        val xScale = constrainingAxis.first
        val yScale = constrainingAxis.second
        // A zero extent yields NaN: with xMax 10 and yMax 0, yScale is 872 * 0 / 0, so both axes
        // fall back to xScale, 87.2.
        if (xScale.isNaN()) {
            return Pair(yScale, yScale)
        }
        if (yScale.isNaN()) {
            return Pair(xScale, xScale)
        }

        Logger.info { "Pair($xScale to $yScale)" }
        return Pair(xScale, yScale)
    }

    fun refreshSpotViews() {
        Logger.trace()
        spotViews.forEach { it.refresh() }
    }

    fun setSpots(spots: List<Spot>, user: Spot?, guestSpots: List<Spot>) {
        Logger.trace { "userSpot=$user" }
        val spotsWithActivity: MutableList<String> = mutableListOf()
        guestSpots.forEach {
            Logger.info { "map: Spot=$it" }
            spotsWithActivity.add(it.id)
        }
        guidelines.clear()
        spotViews.clear()

        removeAllViews()

        // An empty list gives 0 for both extents.
        val xMax: Float = spots.maxByOrNull { it.xPosition }?.xPosition ?: 0f
        val yMax: Float = spots.maxByOrNull { it.yPosition }?.yPosition ?: 0f
        val isLandscape: Boolean = xMax > yMax
        // After the rotation below, x runs from 0 to yMax and y from 0 to xMax, so these arguments
        // describe the rotated extent.
        val maxSpot: Float = if (isLandscape) yMax else xMax
        val minSpot: Float = if (isLandscape) xMax else yMax
        val scaleAndSpan: Pair<Float, Float> = computeScale(maxSpot, minSpot, padding)
        val xScale = scaleAndSpan.first
        val yScale = scaleAndSpan.second
        val offsetPair = computeFitOffsets(maxSpot, minSpot, padding)
        var xOffset = offsetPair.first
        var yOffset = offsetPair.second
        val sortedByX = spots.sortedWith { o1, o2 -> o1.xPosition.compareTo(o2.xPosition) }
        val sortedByY = spots.sortedWith { o1, o2 -> o1.yPosition.compareTo(o2.yPosition) }
        // cap sizes of guideline windows around the spots
        val maxMinDistance = closestPair(sortedByX, sortedByY)
        // Half of closestPair's first value, in spot units, then turned into width and height
        // fractions and cut to 75%. With a value of 4, xScale 87.2 and width 1000, xSpan is 2 *
        // 87.2 / 1000 * 0.75 = 0.1308.
        val spotSpanMap = maxMinDistance.first / 2f
        val ySpan = spotSpanMap * yScale / height * 0.75f
        val xSpan = spotSpanMap * xScale / width * 0.75f
        spots.forEach {
            // landscape layouts are rotated a quarter turn
            val currentSpot = if (isLandscape) {
                // With yMax 10, a spot at (20, 0) moves to (10, 20).
                it.copy(xPosition = yMax - it.yPosition, yPosition = it.xPosition)
            } else {
                it
            }
            Logger.info { "spot=$currentSpot" }
            val set = ConstraintSet()
            // Cloned on each pass so that constraints applied for earlier spots are kept when this
            // set is applied.
            set.clone(this)
            val yRange = computeYRange(currentSpot, yScale, ySpan, yOffset)
            val startTopId = getOrCreateGuideline(LayoutParams.HORIZONTAL, yRange.first).id
            val endBottomId = getOrCreateGuideline(LayoutParams.HORIZONTAL, yRange.second).id
            // get x constraints
            val xRange = computeXRange(currentSpot, xScale, xSpan, xOffset)
            val startLeftId = getOrCreateGuideline(LayoutParams.VERTICAL, xRange.first).id
            val endRightId = getOrCreateGuideline(LayoutParams.VERTICAL, xRange.second).id
            val spotView = SpotView(context)
            // The id is derived from the spot id, and the connect calls below refer to the view by
            // it.
            spotView.id = currentSpot.id.hashCode()
            spotView.text = currentSpot.name
            spotView.contentDescription = spotView.context.getString(R.string.spot_view_content_description, currentSpot.name)
            // inscribed marks the user's spot, and filled marks any spot whose id appears among
            // guestSpots.
            spotView.bindSpot(currentSpot, inscribed = currentSpot.id == user?.id, filled = spotsWithActivity.contains(currentSpot.id))
            spotView.setOnClickThrottled {
                Logger.info { "CLICK: spot=${spotView.text}" }
                spotSelectAction?.invoke(currentSpot, spotView)
            }
            addView(spotView)
            spotViews.add(spotView)
            set.connect(spotView.id, ConstraintSet.TOP, startTopId, ConstraintSet.TOP)
            set.connect(spotView.id, ConstraintSet.START, startLeftId, ConstraintSet.START)
            set.connect(spotView.id, ConstraintSet.END, endRightId, ConstraintSet.END)
            set.connect(spotView.id, ConstraintSet.BOTTOM, endBottomId, ConstraintSet.BOTTOM)
            // Applied after addView so that the new child is already present to take its
            // constraints.
            set.applyTo(this)
            // Padding scales with the window width: 872 * 0.1308 * 0.3 = 34.2, which truncates to
            // 34 px.
            spotView.setPadding((contentWidth(padding) * xSpan * 0.3f).toInt())
        }
    }
}

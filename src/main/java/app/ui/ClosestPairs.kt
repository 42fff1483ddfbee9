package app.ui

import app.tracing.Logger
import com.caldano.gritty.repository.models.Spot
import kotlin.math.abs
import kotlin.math.hypot

/*
 * Algorithms for determining the closest pairs of spots on the map given their scaled (X,Y) coordinates.
 */

/**
 * Determine closest pair within @param<list> by comparing each point to all other points.
 *
 * @param list Spots with raw (X, Y) coordinates.
 * @return Pair consisting of (shortest distance, pair of closest spots)
 */
private fun closestPairBruteForce(list: List<Spot>): Pair<Float, Pair<Spot,Spot>> {
    Logger.logEvent()
    val n = list.size - 1
    // Needs at least two spots; n is the last index, so a list of two gives n = 1.
    require(n >= 1) { "ex_two_points" }
    var minDistance =  distance(list[0], list[1])
    var closestPair = Pair(list[0], list[1])
    (0 until n).forEach { i ->
        (i + 1..n).forEach { j ->
            val newDistance =  distance(list[i],list[j])
            // Strict less-than keeps the first pair found when distances tie.
            if(newDistance < minDistance) {
                minDistance =  newDistance
                closestPair = Pair(list[i],list[j])
            }
        }
    }
    Logger.log{"Pair($minDistance to Pari(${closestPair.first}, ${closestPair.second}))"}
    return Pair(minDistance, closestPair)
}

/**
 * Calculate minimum distance and the pairs that are closest together of all spots on the active map.
 *
 * @param spotsXSorted Map of raw (X, Y) coordinates sorted in order of increasing X.
 * @param spotsYSorted Map of raw (X, Y) coordinates sorted in order of increasing Y.
 * @return Pair with distance between closest points and pair of closest points.
 */
fun closestPair(spotsXSorted: List<Spot>, spotsYSorted: List<Spot>): Pair<Float, Pair<Spot,Spot>> {
    Logger.logEvent()
    val n = spotsXSorted.size
    var minDistance: Float
    var closestPair: Pair<Spot, Spot>
    // Three or fewer spots are brute-forced, which also guarantees each half below gets at least
    // two spots.
    if (n <= 3) {
        return closestPairBruteForce(spotsXSorted)
    }
    // For n = 5, middle = 2: xL holds indices 0..1 and xR holds 2..4.
    val middle = n / 2
    val xL = spotsXSorted.slice(IntRange(0, middle - 1))
    val xR = spotsXSorted.slice(IntRange(middle, n - 1))
    val xPositionMiddleSpot = spotsXSorted.get(middle - 1).xPosition
    // Splitting the Y-sorted list by the dividing X keeps each half in Y order without re-sorting;
    // spots sharing the dividing X all land on the left.
    val yL = spotsYSorted.filter {x->
        Logger.log{"filter: yL Spot=$x"}
        x.xPosition <= xPositionMiddleSpot
    }
    val yR = spotsYSorted.filter {x->
        Logger.log{"filter: yR Spot=$x"}
        x.xPosition > xPositionMiddleSpot
    }
    val delL = closestPair(xL, yL)
    val delLPair: Pair<Spot,Spot> = delL.second
    minDistance = delL.first
    closestPair = delLPair
    val delR = closestPair(xR, yR)
    // On a tie the right half's pair is taken.
    if(!(minDistance < delR.first)){
        minDistance = delR.first
        closestPair = delR.second
    }
    // Only spots closer than the current minimum to the dividing line can form a closer pair
    // across it.
    val yS = spotsYSorted.filter {x->
        Logger.log{"filter: yS Spot=$x"}
        abs(xPositionMiddleSpot - x.xPosition) < minDistance
    }
    val nS = yS.size
    // Delta stays fixed at the halves' minimum while minDistance may shrink during the strip scan.
    val delta = minDistance
    (0 until nS-1).forEach { i ->
        // yS is ordered by Y, so the scan stops once the Y gap reaches delta
        var j = i + 1
        while (j < nS && (yS[j].yPosition - yS[i].yPosition) < delta) {
            val newDistance = distance(yS[j],yS[i])
            if(newDistance < minDistance) {
                minDistance = newDistance
                closestPair = Pair(yS[j],yS[i])
            }
            j++
        }
    }
    Logger.log{"Pair($minDistance to $closestPair)"}
    return Pair(minDistance, closestPair)
}

/**
 * Pythagorean formula for calculating distance between two spots.
 *
 * @param firstSpot Spot with raw (X, Y) coordinates.
 * @param secondSpot Spot with raw (X, Y) coordinates.
 * @return Distance between spots on map.
 */
private fun distance(firstSpot: Spot, secondSpot: Spot): Float {
    Logger.logEvent()
    // hypot computes in Double to avoid overflow in the squares, then narrows to Float.
    return hypot(
        (firstSpot.xPosition - secondSpot.xPosition).toDouble(),
        (firstSpot.yPosition - secondSpot.yPosition).toDouble()
    )
        .toFloat()
}

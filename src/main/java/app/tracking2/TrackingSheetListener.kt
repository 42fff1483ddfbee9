/*
 * A single callback through which the tracking sheet reports its events.
 */
package app.tracking2

interface TrackingSheetListener {

    fun onSheetEvent(event: TrackingSheetEvent)
}

/*
 * Describes a live stream row that carries a booking window and is bound to its layout through the
 * annotation. Matching against other components ignores id.
 */
package app.components

import app.tracing.Logger
import app.adapter.Component2
import app.adapter.ComponentLayout
import com.caldano.homelifestyleclub.R

/**
 * Responsible for showing a LiveStreamWindow
 */
@ComponentLayout(layoutId = R.layout.component_live_stream)
data class LiveStreamComponent(
    override val id: String,
    val liveStreamWindow: BookingWindow,
) : Component2 {

    init {
        Logger.logCreate()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Logger.logView()
        // A non-LiveStreamComponent makes the safe cast null, and null never equals the non-null
        // window, so the result is false.
        return (otherComponent as? LiveStreamComponent)?.liveStreamWindow == liveStreamWindow
    }
}

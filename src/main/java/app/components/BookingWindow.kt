/*
 * Sealed choice between In, holding a URL, and Out, holding optional minutes; each construction
 * logs from both init blocks.
 */
package app.components

import app.tracing.Logger

sealed class BookingWindow {
    init {
        Logger.logConstructor()
    }

    data class In(val url: String) : BookingWindow() {
        init {
            Logger.logConstructor()
        }
    }

    data class Out(val bookingWindowMins: Int?) : BookingWindow() {
        init {
            Logger.logConstructor()
        }
    }
}

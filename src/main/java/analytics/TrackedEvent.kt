package analytics

/**
 * Anything the trackers send: its [event] is the name the event is recorded under.
 */
interface TrackedEvent {
    val event: String
}

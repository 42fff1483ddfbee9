package app.ui

/**
 * An interface for receiving messages.
 */
interface FlowSource<out Message> {
    /**
     * Returns the Flow of the relay.
     */
    val flow: kotlinx.coroutines.flow.Flow<Message>
}

package app.ui

/**
 * An interface for receiving messages.
 */
interface MessageSource<out Message> {
    /**
     * Returns the Flow of the relay.
     */
    val flow: kotlinx.coroutines.flow.Flow<Message>
}

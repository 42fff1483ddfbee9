package app.ui

/**
 * An interface for receiving messages.
 */
interface FlowSource<out Message> {
    /**
     * Returns the Flow of the relay.
     */
    val flow: kotlinx.coroutines.flow.f_2<Message>
}

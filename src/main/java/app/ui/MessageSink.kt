package app.ui

/**
 * An interface for sending messages.
 */
interface MessageSink<in Message> {
    /** Sends the supplied [message] via __this__ [MessageSink]. */
    fun send(message: Message)
}

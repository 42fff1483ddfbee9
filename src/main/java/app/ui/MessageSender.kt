package app.ui

/**
 * An interface for sending messages.
 */
interface MessageSender<in Message> {
    /** Sends the supplied [message] via __this__ [MessageSender]. */
    fun send(message: Message)
}

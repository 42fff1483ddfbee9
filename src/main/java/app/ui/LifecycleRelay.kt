package app.ui

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.LifecycleEventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A [MessageSource] and [MessageSender] associated with a [Lifecycle].
 */
abstract class LifecycleRelay<Message: Any>(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: Channel<Message>,
    duplicateAllowanceClass: Message? = null
) : MessageSource<Message>, MessageSender<Message> {

    /**
     * Messages are read from the same channel that the lifecycle-bound sender writes to.
     */
    private val channelFlow = ChannelMessageFlow(channel)
    /**
     * Sending goes through the lifecycle sender, which also receives the optional duplicate
     * allowance.
     */
    private val eventSender =
        LifecycleEventSender(lifecycle, coroutineScope, channel, duplicateAllowanceClass)

    /**
     * Returns the Flow of the relay.
     */
    override val flow get() = channelFlow.flow

    /** Sends the supplied [message] via __this__ [LifecycleRelay]. */
    override fun send(message: Message) {
        eventSender.send(message)
    }
}

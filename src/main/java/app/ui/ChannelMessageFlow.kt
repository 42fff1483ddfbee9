/*
 * Exposes a channel's elements as a MessageSource flow; consumeAsFlow allows only one collection
 * and cancels the channel.
 */
package app.ui

import app.tracing.Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

class ChannelMessageFlow<Message>(channel: Channel<Message>) :
    MessageSource<Message> {
    init {
        Logger.logCreate()
    }

    override val flow: Flow<Message> = channel.consumeAsFlow()
}

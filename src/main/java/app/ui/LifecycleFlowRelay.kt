package app.ui

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.LifecycleEventSenderFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A [FlowSource] and [MessageSink] associated with a [Lifecycle].
 */
abstract class LifecycleFlowRelay<Message : Any>(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    mutableSharedFlow: MutableSharedFlow<Message>,
    allowedDuplicateType: Message? = null
) : FlowSource<Message>, MessageSink<Message> {
    /**
     * Collectors get a read-only view of the shared flow; only the event sender emits into it.
     */
    private val sharedFLow = SharedMessageFlow(mutableSharedFlow.asSharedFlow())
    /**
     * The optional allowedDuplicateType is passed through to the sender unchanged.
     */
    private val eventSender =
        LifecycleEventSenderFlow(lifecycle, coroutineScope, mutableSharedFlow, allowedDuplicateType)

    /**
     * Returns the Flow of the relay.
     */
    override val flow get() = sharedFLow.flow

    /** Sends the supplied [message] via __this__ [LifecycleFlowRelay]. */
    override fun send(message: Message) {
        eventSender.send(message)
    }
}

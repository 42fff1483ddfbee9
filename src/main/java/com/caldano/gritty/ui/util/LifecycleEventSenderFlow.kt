/*
 * Pushes messages into a shared flow, with an optional initial message emitted when the observed
 * lifecycle reaches ON_CREATE. No state is torn down on destroy, so send keeps launching emits
 * afterwards.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.tracing.Logger
import app.ui.MessageSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LifecycleEventSenderFlow <Message>(
    lifecycle: Lifecycle,
    private val scope: CoroutineScope,
    private val sharedFlow: MutableSharedFlow<Message>,
    val message: Message?
) :
    MessageSink<Message>,  DefaultLifecycleObserver {

    init {
        Logger.instance.logCreate()
        lifecycle.addObserver(this)
    }

    override fun send(message: Message) {
        Logger.instance.logDebug { "message=$message" }
        // emit can suspend while subscribers lag behind a full buffer, so it runs in its own
        // coroutine; with no subscribers and no replay, the value is dropped.
        scope.launch { sharedFlow.emit(message) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.instance.logDebug()
        message?.let {
            send(it)

        }
    }

    /**
     * Only logs; the shared flow stays open.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.instance.logDebug()
    }

}

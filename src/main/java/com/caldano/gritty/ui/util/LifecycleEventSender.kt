/*
 * Bridges an Android lifecycle to a coroutine channel: the constructor registers the instance as
 * an observer, and the lifecycle callbacks drive both the one-time initial message and the
 * channel's closing. Other callers push messages through send at any time in between.
 */
package com.caldano.gritty.ui.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.tracing.Logger
import app.ui.MessageSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * Sends the constructor's message once at ON_CREATE; the channel is closed on destroy, so sends
 * after that are only logged.
 */
class LifecycleEventSender<Message>(
    lifecycle: Lifecycle,
    private val scope: CoroutineScope,
    private val channel: Channel<Message>,
    val message: Message?
) :
    MessageSender<Message>, LifecycleObserver, DefaultLifecycleObserver {

    init {
        Logger.instance.logCreate()
        // Registering here means addObserver replays missed events, so a lifecycle already past
        // CREATED still triggers onCreate and the initial message.
        lifecycle.addObserver(this)
    }

    override fun send(message: Message) {

        Logger.instance.logDebug { "message=$message" }

        if (!channel.isClosedForSend) {
            // channel.send can suspend until a receiver or buffer space is free, so launching it
            // keeps send itself non-suspending for callers.
            scope.launch { channel.send(message) }
        } else {
            Logger.instance.logWarning { "Channel is closed. Cannot send message: $message" }
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.instance.logDebug()
        message?.let {
            send(it)

        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.instance.logDebug()
        channel.close()
    }


}

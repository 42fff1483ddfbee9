package com.caldano.gritty.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.DateChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.tracing.Logger
import app.ui.MessageSource

/**
 * Broadcast receiver that sends a [DateChangeEvent] to its flow when the system date changes,
 * registered for the span of the given lifecycle.
 */
class DateChangedReceiver(
    lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val channel: Channel<DateChangeEvent>,
    private val intentFilter: IntentFilter
): BroadcastReceiver(), LifecycleObserver, MessageSource<DateChangeEvent>, DefaultLifecycleObserver {
    private val eventFlow = channel.receiveAsFlow()

    override val flow: Flow<DateChangeEvent>
        get() = eventFlow

    init {
        Logger.logInit()

        // Registration and unregistration follow this lifecycle's create and destroy callbacks.
        lifecycle.addObserver(this)

        // This changes the caller's filter; it must hold the action before onCreate registers with
        // it.
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.logEntry()

        //Register this receiver to listen for date change system notifications
        context.registerReceiver(this, intentFilter)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.logEntry()

        // Closing first means a broadcast that arrives before unregistering fails the
        // isClosedForSend check and sends nothing.
        channel.close()

        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.logEntry()

        //Notify collectors of the date change unless the channel is already closed
        coroutineScope.launch {
            // Sending happens in the scope rather than in onReceive, because send suspends when
            // the channel cannot take the event yet.
            if (!channel.isClosedForSend) {
                Logger.logMessage { "channel.send(DateChangeEvent)" }
                channel.send(DateChangeEvent)
            }
        }
    }
}

package app.valbenia

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Keeps the broadcast alive while the block runs, then finishes the pending result.
fun BroadcastReceiver.goAsync(
    coroutineScope: CoroutineScope = GlobalScope,
    block: suspend () -> Unit
) {
    // Must be called synchronously in onReceive; the returned result keeps the broadcast open
    // until finish.
    val pendingResult = this.goAsync()
    coroutineScope.launch {
        try {
            block()
        } finally {
            // Runs even if the block throws, so the pending broadcast is always finished.
            pendingResult.finish()
        }
    }
}

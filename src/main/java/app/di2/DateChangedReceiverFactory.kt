/*
 * Supplies Dagger with a date-change message source by building a DateChangedReceiver from the
 * injected lifecycle, coroutine scope and context, plus a new ConflatedBuffer and an IntentFilter.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.Context
import android.content.IntentFilter
import app.core.ConflatedBuffer
import app.core.DateChangeEvent
import app.tracing.Logger
import app.ui.MessageSource
import com.caldano.gritty.util.DateChangedReceiver
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle

@Module
@JvmSuppressWildcards
class DateChangedReceiverFactory {

    init {
        Logger.logConstruct()
    }

    @Provides
    fun createDateChangedReceiver(
        context: Context,
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): MessageSource<DateChangeEvent> {
        Logger.logEnter()
        // The provider is unscoped, so each injection builds a new buffer and receiver rather than
        // sharing one.
        val messageBuffer = ConflatedBuffer<DateChangeEvent>()
        // The filter is handed over empty; no action is added here.
        val intentFilter = IntentFilter()
        return DateChangedReceiver(
            lifecycle,
            coroutineScope,
            context,
            messageBuffer,
            intentFilter,
        )
    }

}

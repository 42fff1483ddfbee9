/*
 * Relays date-tagged API results for paged scheduled classes, tied to a lifecycle, and shares them
 * through one upstream collection. With Lazily, that collection starts at the first subscriber and
 * then lasts as long as coroutineScope, whatever later subscribers do.
 */
package schedule

import androidx.lifecycle.Lifecycle
import app.core.ConflatedBuffer
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import kotlinx.coroutines.CoroutineScope
import app.tracing.Logger
import app.ui.LifecycleRelay
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class PaginatedClassesFlow(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: ConflatedBuffer<Pair<Date, ApiState<PaginatedScheduledClasses>>>
) : LifecycleRelay<Pair<Date, ApiState<PaginatedScheduledClasses>>>(
    lifecycle,
    coroutineScope,
    channel
) {
    init {
        Logger.logInit()
    }

    /** Each day's class list reads it, and a new day's list gets the latest result too. */
    override val flow = super.flow.shareIn(coroutineScope, SharingStarted.Lazily, 1)
}

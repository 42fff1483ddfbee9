/*
 * Carries Advertisement values through a LifecycleRelay bound to the given lifecycle and coroutine
 * scope, with a new ConflatedBuffer as its buffer; the class itself only adds an init trace log.
 */
package app.components

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.repository.models.Advertisement
import app.core.ConflatedBuffer
import app.tracing.Logger
import app.ui.LifecycleRelay
import kotlinx.coroutines.CoroutineScope

class AdvertisementListAdapter constructor(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : LifecycleRelay<Advertisement>(lifecycle, coroutineScope, ConflatedBuffer()) {

    init {
        Logger.logInit()
    }
}

package app.sdk2

import c5.ActiveSdkInstance
import s4.SdkLoader
import t4.SdkInstance
import java.util.concurrent.atomic.AtomicReference

/**
 * A thread-safe holder for the SDK instance.
 */
class SdkInstanceHolder(
    private val sdkKey: String? = null,
    private val onSdkInstanceCaptured: (SdkInstance) -> Unit = {}
) {

    private val instance = AtomicReference<SdkInstance?>(null)

    // Double-checked creation under a lock on the reference, so concurrent callers create and
    // announce at most one instance.
    private fun initInstance(): SdkInstance? {
        synchronized(instance) {
            var local = instance.get()
            if (local == null) {
                // When the loader reports the key unavailable, nothing is stored and null is
                // returned, so a later call retries.
                if (SdkLoader.isAvailable(sdkKey)) {
                    local = SdkLoader.create(sdkKey)
                    instance.set(local)
                    // Runs while still holding the lock and only for a newly created instance,
                    // never for one already held.
                    onSdkInstanceCaptured(local)
                } else {
                    return null
                }
            }
            return local
        }
    }

    /**
     * Returns the SDK instance, creating it if needed.
     * If the held instance reports itself as not active, it is released.
     * @return The SDK instance if available, otherwise null
     */
    fun getInstance(): SdkInstance? {
        var local = instance.get()
        if (local == null) {
            // Fast path skipped: only a null reference takes the lock.
            local = initInstance()
        } else {
            (local as? ActiveSdkInstance)?.isActive()?.also { isActive ->
                if (!isActive) {
                    // The instance is no longer active, release it
                    instance.compareAndSet(local, null)
                    // compareAndSet clears the slot only if it still holds this instance, so a
                    // replacement set by another thread is kept; the caller still gets null.
                    local = null
                }
            }
        }

        return local
    }
}

package app.sdk2

import android.os.StrictMode

/**
 * Safely executes a block of code that might perform disk reads by temporarily
 * allowing them within StrictMode. The previous policy is restored afterwards.
 */
fun <T> runWithDiskReadsAllowed(operation: () -> T): T {
    // Returns the thread's previous policy, which must be restored even if the operation throws.
    val oldPolicy = StrictMode.allowThreadDiskReads()
    try {
        return operation()
    } finally {
        // Restores the policy on the calling thread only, so operation must not switch threads to
        // do its reads.
        StrictMode.setThreadPolicy(oldPolicy)
    }
}

/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

import android.util.Log;

/** The SDK's logger; writes errors to android.util.Log unless the level is NO_LOG. */
class Logger {
    private static final String TAG = "PelriVan";
    private final LogLevel level;

    Logger(LogLevel level) {
        this.level = level;
    }

    void error(String message, Exception exception) {
        if (level != LogLevel.NO_LOG) {
            Log.e(TAG, message, exception);
        }
    }
}

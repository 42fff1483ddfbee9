/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

/** Settings of the auto-polling mode. */
public class AutoPollOptions {
    private final int pollIntervalSeconds;
    private final int initialWaitSeconds;
    private final ConfigChangeListener listener;

    AutoPollOptions(int pollIntervalSeconds, int initialWaitSeconds, ConfigChangeListener listener) {
        this.pollIntervalSeconds = pollIntervalSeconds;
        this.initialWaitSeconds = initialWaitSeconds;
        this.listener = listener;
    }

    int getPollIntervalSeconds() {
        return pollIntervalSeconds;
    }

    int getInitialWaitSeconds() {
        return initialWaitSeconds;
    }

    ConfigChangeListener getListener() {
        return listener;
    }
}

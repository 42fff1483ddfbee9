/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Fetches the config of one SDK key. The stand-in reads the in-memory "remote" values instead of
 * the network; a result counts as fetched only when the values changed since the last fetch.
 */
class ConfigFetcher implements Closeable {
    private final String sdkKey;
    private final Map<String, Object> remoteValues;
    private Config lastFetched;

    ConfigFetcher(String sdkKey, Map<String, Object> remoteValues) {
        this.sdkKey = sdkKey;
        this.remoteValues = remoteValues;
    }

    synchronized CompletableFuture<FetchResult> fetchAsync() {
        Map<String, Setting> entries = new HashMap<>();
        for (Map.Entry<String, Object> entry : remoteValues.entrySet()) {
            entries.put(entry.getKey(), new Setting(entry.getValue()));
        }
        Config config = new Config(entries);
        boolean changed = !config.equals(lastFetched);
        lastFetched = config;
        return CompletableFuture.completedFuture(new FetchResult(changed, config));
    }

    @Override
    public void close() {
    }
}

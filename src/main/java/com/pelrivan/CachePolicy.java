/*
 * Base for cache policies: it owns the fetcher, logger and cache, and turns a subclass's
 * configuration future into the settings map. It also supplies an explicit refresh that fetches
 * and stores new results.
 */
package com.pelrivan;

import java.io.IOException;
import java.util.Map;

import java.util.concurrent.CompletableFuture;

abstract class CachePolicy implements SettingsProvider {
    protected final ConfigCache cache;
    protected final Logger logger;

    private final ConfigFetcher fetcher;

    CachePolicy(ConfigFetcher fetcher, Logger logger, ConfigCache cache) {
        this.fetcher = fetcher;
        this.logger = logger;
        this.cache = cache;
    }

    protected ConfigFetcher getFetcher() {
        return this.fetcher;
    }

    /**
     * Returns the config's own entries field rather than a copy, as a raw Map that getSettings
     * hands on as the typed settings map.
     */
    private static Map entriesOf(Config config) {
        return config.entries;
    }

    private void cacheFetchResult(FetchResult fetchResult) {
        if (fetchResult.isFetched()) {
            this.cache.store(fetchResult.getData());
        }
    }

    @Override
    public CompletableFuture<Void> refresh() {
        // Fetch & Cache the available settings.
        CachePolicy self = this;
        // The returned future completes only after any fetched data is stored, so callers can wait
        // for the refreshed cache.
        return this.getFetcher().fetchAsync().thenAccept(t -> self.cacheFetchResult(t));
    }

    protected abstract CompletableFuture<Config> getConfigFuture();

    @Override
    public CompletableFuture<Map<String, Setting>> getSettings() {
        return this.getConfigFuture()
                .thenApply(config -> entriesOf(config));
    }

    @Override
    public void close() throws IOException {
        this.getFetcher().close();
    }
}

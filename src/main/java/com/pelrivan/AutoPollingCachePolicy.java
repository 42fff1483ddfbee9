/*
 * Keeps the cache filled by polling a fetcher on a background schedule, and tells registered
 * listeners whenever a poll brings new data. Readers get configuration through a one-shot init
 * future. That future completes when the first poll finishes or when the initial wait runs out,
 * whichever comes first, so early callers wait no longer than that. close closes the fetcher
 * through the base class, then stops both schedulers and drops the listeners.
 */
package com.pelrivan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import java.util.concurrent.CompletableFuture;

class AutoPollingCachePolicy extends CachePolicy {
    private final ScheduledExecutorService pollExecutor;
    private final ScheduledExecutorService initialFetchExecutor;
    private final ArrayList<ConfigChangeListener> listeners = new ArrayList<>();
    private final AtomicBoolean initialized;
    private final CompletableFuture<Void> initFuture;

    AutoPollingCachePolicy(final ConfigFetcher fetcher, final Logger logger, final ConfigCache cache, final AutoPollOptions options)
    {
        super(fetcher, logger, cache);

        if (options.getListener() != null)
            this.listeners.add(options.getListener());

        AutoPollingCachePolicy self = this;

        this.initialized = new AtomicBoolean(false);
        this.initFuture = new CompletableFuture<>();
        this.initialFetchExecutor = Executors.newSingleThreadScheduledExecutor();
        this.initialFetchExecutor.schedule(() -> self.completeInitial(), options.getInitialWaitSeconds(), TimeUnit.SECONDS);
        this.pollExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first poll runs at once, then every pollIntervalSeconds; a fixed-rate task never
        // overlaps itself, so a slow blocking fetch only delays the next run.
        this.pollExecutor.scheduleAtFixedRate(() -> self.pollConfig(logger), 0, options.getPollIntervalSeconds(), TimeUnit.SECONDS);
    }

    private void completeInitial() {
        if (!this.initialized.getAndSet(true)) {
            this.initFuture.complete(null);
        }
    }

    private void pollConfig(Logger logger) {
        try {
            FetchResult result = this.getFetcher().fetchAsync().get();
            if (result.isFetched()) {
                this.cache.store(result.getData());
                this.notifyListeners();
            }
            // This is reached even when nothing new was fetched; if fetching throws, it is
            // skipped, and only the timer set in the constructor can release waiting readers.
            if (!this.initialized.getAndSet(true)) {
                this.initFuture.complete(null);
            }
        } catch (Exception e) {
            logger.error("Exception in AutoPollingCachePolicy", e);
        }
    }

    private synchronized void notifyListeners() {
        for (ConfigChangeListener listener : this.listeners) {
            listener.onConfigChanged();
        }
    }

    private Config currentConfig(Void ignored) {
        return this.cache.getConfig();
    }

    @Override
    protected CompletableFuture<Config> getConfigFuture() {
        // Once initialised, the current cache contents are returned directly; before that, the
        // cache is read only when the init future completes.
        if (initFuture.isDone()) {
            return CompletableFuture.completedFuture(this.cache.getConfig());
        } else {
            AutoPollingCachePolicy self = this;
            return this.initFuture.thenApply(v -> self.currentConfig(v));
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        this.pollExecutor.shutdown();
        this.initialFetchExecutor.shutdown();
        this.listeners.clear();
    }
}

/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The feature flag client (ConfigCatClient). */
public class PelriVanClient implements Closeable {
    private static final Map<String, Object> remoteValues = new ConcurrentHashMap<>();

    private final SettingsProvider settingsProvider;
    private final Logger logger;

    private PelriVanClient(String sdkKey, AutoPollOptions mode, LogLevel logLevel) {
        this.logger = new Logger(logLevel);
        ConfigFetcher fetcher = new ConfigFetcher(sdkKey, remoteValues);
        this.settingsProvider = new AutoPollingCachePolicy(fetcher, logger, new ConfigCache(), mode);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Sets the value a flag has on the (in-memory) server; clients see it after their next
     * refresh. A null value removes the flag.
     */
    public static void setRemoteValue(String key, Object value) {
        if (value == null) {
            remoteValues.remove(key);
        } else {
            remoteValues.put(key, value);
        }
    }

    /** Removes every flag from the (in-memory) server. */
    public static void clearRemoteValues() {
        remoteValues.clear();
    }

    /** Fetches the current flag values into the cache and waits for it. */
    public void forceRefresh() {
        try {
            settingsProvider.refresh().get();
        } catch (Exception e) {
            logger.error("Exception in forceRefresh", e);
        }
    }

    public <T> T getValue(Class<T> classOfT, String key, T defaultValue) {
        return getValue(classOfT, key, null, defaultValue);
    }

    /**
     * The stand-in has no targeting rules, so the user does not change the value.
     */
    public <T> T getValue(Class<T> classOfT, String key, User user, T defaultValue) {
        try {
            Setting setting = settingsProvider.getSettings().get().get(key);
            if (setting != null && boxed(classOfT).isInstance(setting.value)) {
                @SuppressWarnings("unchecked")
                T value = (T) setting.value;
                return value;
            }
        } catch (Exception e) {
            logger.error("Exception in getValue for key " + key, e);
        }
        return defaultValue;
    }

    /** Kotlin's Boolean::class.java is the primitive class; flag values are stored boxed. */
    private static Class<?> boxed(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        return type;
    }

    @Override
    public void close() throws IOException {
        settingsProvider.close();
    }

    public static class Builder {
        private AutoPollOptions mode = PollingModes.autoPoll();
        private LogLevel logLevel = LogLevel.WARNING;

        public Builder mode(AutoPollOptions mode) {
            this.mode = mode;
            return this;
        }

        public Builder logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public PelriVanClient build(String sdkKey) {
            return new PelriVanClient(sdkKey, mode, logLevel);
        }
    }
}

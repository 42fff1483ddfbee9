/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

import java.util.Collections;
import java.util.Map;

/** A fetched config: the flags by key. */
class Config {
    static final Config EMPTY = new Config(Collections.<String, Setting>emptyMap());

    final Map<String, Setting> entries;

    Config(Map<String, Setting> entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Config && entries.equals(((Config) other).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}

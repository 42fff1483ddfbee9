/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

/** Told when a poll brought a changed config. */
public interface ConfigChangeListener {
    void onConfigChanged();
}

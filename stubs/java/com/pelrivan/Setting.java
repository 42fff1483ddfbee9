/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

/** One flag of a config: its value. */
class Setting {
    final Object value;

    Setting(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Setting && java.util.Objects.equals(value, ((Setting) other).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}

/*
 * Stand-in for the renamed ConfigCat SDK (com.pelrivan), as feature
 * flags run without network here. Together with the given SDK files in
 * src/main/java/com/pelrivan it keeps flag values in memory: the "remote" values are the ones set
 * with PelriVanClient.setRemoteValue, a refresh copies them into the cache, reads come from the
 * cache and give the default when a flag is not set.
 */
package com.pelrivan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The user flags are evaluated for: an identifier and custom attributes. */
public class User {
    private final String identifier;
    private final Map<String, String> custom;

    private User(String identifier, Map<String, String> custom) {
        this.identifier = identifier;
        this.custom = custom;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getIdentifier() {
        return identifier;
    }

    public Map<String, String> getCustom() {
        return Collections.unmodifiableMap(custom);
    }

    public static class Builder {
        private Map<String, String> custom = new HashMap<>();

        public Builder custom(Map<String, String> custom) {
            this.custom = new HashMap<>(custom);
            return this;
        }

        public User build(String identifier) {
            return new User(identifier, custom);
        }
    }
}

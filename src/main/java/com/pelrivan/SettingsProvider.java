/*
 * Asynchronous source of a name-to-setting map that can be reloaded on demand and closed.
 */
package com.pelrivan;

import java.io.Closeable;
import java.util.Map;

import java.util.concurrent.CompletableFuture;

interface SettingsProvider extends Closeable {
    CompletableFuture<Void> refresh();
    CompletableFuture<Map<String, Setting>> getSettings();
}

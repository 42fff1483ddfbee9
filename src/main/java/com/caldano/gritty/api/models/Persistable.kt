package com.caldano.gritty.api.models

/**
 * Marks a response that may be saved to the local cache (see app.repository.SyncExecutor).
 */
interface Persistable

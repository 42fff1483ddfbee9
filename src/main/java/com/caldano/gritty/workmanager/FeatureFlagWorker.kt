/*
 * Refreshes feature flags for the current tenant and always reports success. It reads the schema
 * name from the tenant config, sets it on the flag store, reloads the configuration and then
 * caches the flag values.
 */
package com.caldano.gritty.workmanager

import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.caldano.gritty.GrittyApplication
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.featureflags.FeatureFlagStore
import app.repository.TenantConfigStore
import app.tracing.Logger

class FeatureFlagWorker @AssistedInject constructor(
    @Assisted private val params: WorkerParameters,
    private val featureFlagManager: FeatureFlagStore,
    private val sharedPrefsRepository: TenantConfigStore,
) : Worker(GrittyApplication.instance, params) {

    init {
        Logger.instance.logCreate()
    }

    override fun doWork(): Result {
        Logger.instance.apply {
            logDebug()
            val schemaName = sharedPrefsRepository.getTenantConfig().schemaName
            // An empty schema name is only logged; the refresh still runs with it.
            if (schemaName.isEmpty()) {
                logError { "the schemaName is empty!!" }
            }
            // The schema must be set before refreshConfig, and syncFlags caches what that refresh
            // loaded.
            featureFlagManager.setSchemaName(schemaName)
            featureFlagManager.refreshConfig()

            logState { "Feature Flags loaded, now to cache the values.." }
            featureFlagManager.syncFlags()
        }
        return Result.success()
    }

    // Used by GrittyWorkerFactory to create instances with the custom constructor
    @AssistedFactory
    interface FeatureFlagWorkerFactory {
        fun create(params: WorkerParameters): FeatureFlagWorker
    }
}

/*
 * Turns the config API's app-version, tenant-config and theme flows into ApiState streams that
 * emit Loading first, then a Success for each response, or one Error if the upstream or the
 * mapping throws. The theme stream also hands each mapped theme to ThemeStore before reporting it.
 * Each pipeline places catch before onStart, so the Loading emission is outside the error handler.
 */
package app.repository

import api.interceptor.ConfigApi
import app.display.toApiState
import app.tabs.ThemeStore
import app.tracing.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toMandatoryAppVersion
import com.caldano.gritty.api.models.toTenantConfig
import com.caldano.gritty.api.models.toTheme
import com.caldano.gritty.repository.models.MandatoryAppVersion
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class TenantRepository @Inject constructor(
    private val customerApi: ConfigApi,
    private val themePersistence: ThemeStore,
) {

    init {
        Logger.logStart()
    }

    fun fetchMandatoryAppVersion(): Flow<ApiState<MandatoryAppVersion>> {
        Logger.logEnter()

        val result = customerApi.getAppVersions()
            .map {
                Logger.logDebug { "map: fetchMandatoryAppVersions=$it" }
                if (it.results.isEmpty()) {
                    Logger.logError { "empty result for fetchMandatroyAppVersion" }
                    // Nothing returned: fall back to a placeholder version
                    ApiState.Success(MandatoryAppVersion("1", "appName", "appVersion", false)).toApiState()
                } else {
                    // Picks the first entry whose app name lowercases to "android", so "Android"
                    // also matches. If no entry matches, first throws NoSuchElementException and
                    // the catch below turns it into an Error emission.
                    ApiState.Success(it.results.first { results -> results.appName.lowercase() == "android" }.toMandatoryAppVersion()).toApiState()
                }
            }
            .catch {
                Logger.logDebug { "emit(ApiState.Error(null, $it)" }
                // Emitting from catch ends the stream after this Error, so no later upstream
                // values are delivered.
                emit(ApiState.Error(null, it))
            }
            .onStart {
                Logger.logDebug { "onStart: emit(ApiState.Loading(null))" }
                // onStart runs before the upstream is collected, so Loading is always the first
                // value a collector receives.
                emit(ApiState.Loading(null))
            }

        return result
    }

    fun getTenantConfig(): Flow<ApiState<TenantConfig>> {
        Logger.logEnter()

        val result = customerApi.getTenantConfig()
            .map {
                Logger.logDebug { "map: TenantConfigResponse=$it" }
                ApiState.Success(it.toTenantConfig()).toApiState()
            }.catch {
                Logger.logException(it) { "emit(ApiState.Error<TenantConfig>(null, ex))" }
                emit(ApiState.Error<TenantConfig>(null, it))
            }.onStart {
                Logger.logDebug { "onStart: emit(ApiState.Loading<TenantConfig>(null))" }
                emit(ApiState.Loading<TenantConfig>(null))
            }

        return result
    }

    fun syncTheme(): Flow<ApiState<Theme>> {
        Logger.logEnter()

        val result = customerApi.getTheme()
            .map {
                Logger.logDebug { "map: ThemeResponse=$it" }
                // The theme is stored before the Success is emitted, so collectors only see themes
                // that were already applied. If applyTheme throws, the catch below emits an Error
                // in place of the Success.
                ApiState.Success(it.toTheme().also { theme ->
                    themePersistence.applyTheme(theme)
                }).toApiState()
            }.catch {
                Logger.logException(it) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, it))
            }.onStart {
                Logger.logDebug { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }

        return result
    }
}

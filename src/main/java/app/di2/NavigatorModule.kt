/*
 * Builds the Navigator as a NavigationManager over the host AppCompatActivity. The container id
 * comes from the CountProvider binding, alongside the auth manager, settings holder, tenant config
 * store and Mixpanel wrapper.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthStateManager
import app.core.MixpanelTracker
import app.navigation.CountProvider
import app.repository.TenantConfigStore
import app.tabs.SettingsHolder
import app.tracing.Logger
import com.caldano.gritty.ui.navigation.NavigationManager
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides

/**
 * Module that provides the [Navigator] used to perform navigation
 */
@Module
@JvmSuppressWildcards
class NavigatorModule {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideNavigator(
        appCompatActivity: AppCompatActivity,
        containerProvider: CountProvider,
        authManager: AuthStateManager,
        marianaSettings: SettingsHolder,
        sharedPrefsRepository: TenantConfigStore,
        mixpanelAPIWrapper: MixpanelTracker
    ): Navigator {
        Logger.logTrace { "HomeNavigator" }
        // containerId is read from CountProvider.count. In ScheduleActivityModule that provider is
        // the ScheduleActivity itself, so the activity decides which container navigation targets.
        // The method is unscoped, so each injection builds a new NavigationManager.
        return NavigationManager(
            activity = appCompatActivity,
            containerId = containerProvider.count,
            authManager = authManager,
            marianaSettings = marianaSettings,
            sharedPrefsRepository = sharedPrefsRepository,
            mixpanelAPIWrapper = mixpanelAPIWrapper
        )
    }
}

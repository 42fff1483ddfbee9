/*
 * Builds the MixpanelTracker with a token chosen by build variant, passing along the tenant config
 * store and user settings.
 */
package app.di2

import dagger.Module
import dagger.Provides
import android.content.Context
import app.core.MixpanelTracker
import app.repository.TenantConfigStore
import app.settings.UserSettings
import app.tracing.Logger
import com.caldano.gritty.GrittyApplication

@Module
@JvmSuppressWildcards
class MixpanelProvider {

    @Provides
    fun provideMixpanelWrapper(
        context: Context,
        sharedPrefsRepository: TenantConfigStore,
        userSettings: UserSettings
    ): MixpanelTracker {
        Logger.logTrace()
        // The variant is the literal "clientapp", which stays "clientapp" after lowercase(). It
        // contains no "gritty", so the else branch is taken and the production token is used.
        val buildVariant = "clientapp".lowercase()
        // Builds whose variant name contains "gritty" use the development token
        val token = if (buildVariant.contains("gritty")) {
            Logger.logInfo { "Gritty: mixpanel using DEV token" }
            GrittyApplication.getDevToken()
        } else {
            GrittyApplication.getProdToken()
        }
        return MixpanelTracker(context, token, true, sharedPrefsRepository, userSettings)
    }
}

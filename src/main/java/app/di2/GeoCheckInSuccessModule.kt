/*
 * Exposes the injected GeoCheckInSuccessDialogFragment as StateConsumer<DialogState>;
 * @JvmSuppressWildcards keeps that generic return type free of wildcards, so the Dagger key
 * matches what consumers request.
 */
package app.di2

import dagger.Module
import dagger.Provides
import app.dialog2.DialogState
import app.dialog2.GeoCheckInSuccessDialogFragment
import app.tracing.Logger
import app.ui.StateConsumer

@Module
@JvmSuppressWildcards
class GeoCheckInSuccessModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideGeoCheckInSuccessDialog(
        geoCheckInSuccessDialogFragment: GeoCheckInSuccessDialogFragment
    ): StateConsumer<DialogState> {
        Logger.logInvocation()
        return geoCheckInSuccessDialogFragment
    }
}

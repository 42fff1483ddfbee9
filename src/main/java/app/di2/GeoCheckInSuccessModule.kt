package app.di2

import app.dialog2.DialogState
import app.dialog2.GeoCheckInSuccessDialogFragment
import app.tracing.Logger
import app.ui.StateConsumer

/**
 * Exposes the success dialog as the consumer of dialog state.
 */
class GeoCheckInSuccessModule {
    init {
        Logger.logInvocation()
    }

    fun provideGeoCheckInSuccessDialog(
        geoCheckInSuccessDialogFragment: GeoCheckInSuccessDialogFragment
    ): StateConsumer<DialogState> {
        Logger.logInvocation()
        return geoCheckInSuccessDialogFragment
    }
}

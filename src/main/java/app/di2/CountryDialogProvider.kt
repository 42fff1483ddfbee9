/*
 * Dagger module for the country dialog: CountryDialogFragment is handed out both as the Fragment
 * binding and as the ViewStateListener. The dialog fragment therefore acts as its own view-state
 * listener.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import app.tracing.Logger
import ui.locationselect.CountryDialogFragment
import ui.locationselect.ViewStateListener

@Module
@JvmSuppressWildcards
class CountryDialogProvider {
    init {
        Logger.logTrace()
    }

    @Provides
    fun provideFragment(countryDialogFragment: CountryDialogFragment): Fragment {
        Logger.logTrace()
        return countryDialogFragment
    }

    @Provides
    fun provideCountryDialogPresenter(countryDialogFragment: CountryDialogFragment): ViewStateListener {
        Logger.logTrace()
        return countryDialogFragment
    }
}

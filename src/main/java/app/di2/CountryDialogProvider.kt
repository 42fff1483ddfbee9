package app.di2

import androidx.fragment.app.Fragment
import app.tracing.Logger
import ui.locationselect.CountryDialogFragment
import ui.locationselect.ViewStateListener

class CountryDialogProvider {
    init {
        Logger.logTrace()
    }

    fun provideFragment(countryDialogFragment: CountryDialogFragment): Fragment {
        Logger.logTrace()
        return countryDialogFragment
    }

    /**
     * The dialog fragment serves as its own ViewStateListener.
     */
    fun provideCountryDialogPresenter(countryDialogFragment: CountryDialogFragment): ViewStateListener {
        Logger.logTrace()
        return countryDialogFragment
    }
}

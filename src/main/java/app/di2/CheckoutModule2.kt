/*
 * Binds GarlaToFragment as both the scope's Fragment and its SurveyStateHolder, so both types
 * resolve to one instance. It also pulls in LaunchDialogModule's bindings through the includes
 * list.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.tracing.Logger
import garlato.GarlaToFragment
import garlato.SurveyStateHolder
import dagger.Module
import dagger.Provides

@Module(includes = [LaunchDialogModule::class])
@JvmSuppressWildcards
class CheckoutModule2 {
    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(fragment: GarlaToFragment): Fragment {
        Logger.printProvide()
        return fragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(fragment: GarlaToFragment): SurveyStateHolder {
        Logger.printProvide()
        return fragment
    }

}

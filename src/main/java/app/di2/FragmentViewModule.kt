/*
 * Exposes one TelviMexFragment instance under two bindings, the generic Fragment and TelviMexView.
 * Collaborators needing either the host fragment or its view callbacks get the same object.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.telvimex.TelviMexFragment
import app.telvimex.TelviMexView
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class FragmentViewModule {
    init {
        Logger.logTrace()

    }

    @Provides
    fun provideFragment(fragment: TelviMexFragment): Fragment {
        Logger.logTrace()
        return fragment
    }


    @Provides
    fun provideFragmentCallbacks(fragment: TelviMexFragment): TelviMexView {
        Logger.logTrace()
        return fragment
    }
}

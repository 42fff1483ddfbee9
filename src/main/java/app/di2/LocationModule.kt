/*
 * Binds AsyncAgreementDrawSignatureFragment as both the scope's Fragment and its
 * AsyncSignCallback. Both activity-scoped providers return the injected fragment, so the two types
 * share one instance.
 */
package app.di2

import agreement.AsyncSignCallback
import androidx.fragment.app.Fragment
import app.agreement.AsyncAgreementDrawSignatureFragment
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class LocationModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(fragment: AsyncAgreementDrawSignatureFragment): Fragment {
        Logger.printProvide()
        return fragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(fragment: AsyncAgreementDrawSignatureFragment): AsyncSignCallback {
        Logger.printProvide()
        return fragment
    }
}

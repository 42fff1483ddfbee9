/*
 * Wires AgreementSigningFragment2 the same way as the draw-signature module: the fragment is bound
 * as Fragment and as AgreementCallback. AgreementSigningStateMachine receives that callback with
 * the repository, dispatchers and coroutine scope, but no analytics tracker.
 */
package app.di2

import agreement.AgreementCallback
import agreement2.AgreementSigningFragment2
import agreement2.AgreementSigningStateMachine
import androidx.fragment.app.Fragment
import app.core.DispatcherProvider
import app.repository.AgreementRepository
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class AgreementSigningModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(agreementSigningFragment: AgreementSigningFragment2): Fragment {
        Logger.printProvide()
        return agreementSigningFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(agreementSigningFragment: AgreementSigningFragment2): AgreementCallback {
        Logger.printProvide()
        return agreementSigningFragment
    }

    @ActivityScoped
    @Provides
    fun provideAgreementSigningPresenter(
        agreementRepository: AgreementRepository,
        stateCallback: AgreementCallback,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope
    ): AgreementSigningStateMachine {
        Logger.printProvide()
        // Argument order must match the AgreementSigningStateMachine constructor.
        return AgreementSigningStateMachine(agreementRepository, stateCallback, dispatcher, coroutineScope)
    }
}

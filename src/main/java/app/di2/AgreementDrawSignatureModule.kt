/*
 * Wires the draw-signature agreement screen. The AgreementDrawSignatureFragment is bound both as
 * the scope's Fragment and as its AgreementCallback. That callback goes into a new
 * AgreementDrawSignatureStateMachine along with the agreement repository, dispatchers, coroutine
 * scope and analytics tracker. Every provider is activity-scoped, so each binding is created once
 * per scoped component.
 */
package app.di2

import agreement.AgreementCallback
import agreement2.AgreementDrawSignatureFragment
import agreement2.AgreementDrawSignatureStateMachine
import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import app.core.DispatcherProvider
import app.repository.AgreementRepository
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class AgreementDrawSignatureModule {

    /**
     * Runs once when the module instance is constructed, not on each provision.
     */
    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(agreementDrawSignatureFragment: AgreementDrawSignatureFragment): Fragment {
        Logger.printProvide()
        return agreementDrawSignatureFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(agreementDrawSignatureFragment: AgreementDrawSignatureFragment): AgreementCallback {
        Logger.printProvide()
        return agreementDrawSignatureFragment
    }

    @ActivityScoped
    @Provides
    fun provideAgreementDrawSignaturePresenter(
        agreementRepository: AgreementRepository,
        stateCallback: AgreementCallback,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: AnalyticsTracker
    ): AgreementDrawSignatureStateMachine {
        Logger.printProvide()
        // Argument order must match the AgreementDrawSignatureStateMachine constructor.
        return AgreementDrawSignatureStateMachine(
            agreementRepository, stateCallback, dispatcher, coroutineScope, eventAnalytics
        )
    }
}

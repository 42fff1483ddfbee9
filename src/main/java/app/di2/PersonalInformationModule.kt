/*
 * Binds the injected PersonalInformationFragment as Fragment and as ViewRenderer, and builds a
 * BooleanStateFlow2 from the component's Lifecycle and CoroutineScope.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.PersonalInformationFragment
import app.account.ViewRenderer
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2

@Module
@JvmSuppressWildcards
class PersonalInformationModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun providePersonalInformationFragment(
        personalInformationFragment: PersonalInformationFragment
    ): Fragment {
        Logger.logInvocation()
        return personalInformationFragment
    }

    @Provides
    fun providePersonalInformationPresenter(
        personalInformationFragment: PersonalInformationFragment
    ): ViewRenderer {
        Logger.logInvocation()
        return personalInformationFragment
    }

    /**
     * This method has no scope annotation, so Dagger calls it for every injection site. Each
     * requester therefore gets its own BooleanStateFlow2, built from the Lifecycle and
     * CoroutineScope bound in the component.
     */
    @Provides
    fun providePersonalInformationHelper(lifecycle: Lifecycle, coroutineScope: CoroutineScope): BooleanStateFlow2 {
        Logger.logInvocation()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }
}

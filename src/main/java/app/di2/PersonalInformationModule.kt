package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.PersonalInformationFragment
import app.account.ViewRenderer
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2

/**
 * Binds the fragment to its Fragment and ViewRenderer roles and builds a lifecycle-bound state
 * flow.
 */
class PersonalInformationModule {
    init {
        Logger.logInvocation()
    }

    fun providePersonalInformationFragment(
        personalInformationFragment: PersonalInformationFragment
    ): Fragment {
        Logger.logInvocation()
        return personalInformationFragment
    }

    fun providePersonalInformationPresenter(
        personalInformationFragment: PersonalInformationFragment
    ): ViewRenderer {
        Logger.logInvocation()
        return personalInformationFragment
    }

    /**
     * A new flow per call, tied to the given lifecycle and scope.
     */
    fun providePersonalInformationHelper(lifecycle: Lifecycle, coroutineScope: CoroutineScope): BooleanStateFlow2 {
        Logger.logInvocation()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }
}

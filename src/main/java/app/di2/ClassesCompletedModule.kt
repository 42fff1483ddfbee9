/*
 * Builds the classes-completed screen. The injected ClassesCompletedFragment is bound both as
 * Fragment and as ProfileListener, and that ProfileListener binding feeds
 * ClassesCompletedStateMachine, so the state machine reports back to the fragment.
 * HOME_CLASSES_COMPLETED_VIEWED is the screen's ViewedScreen key.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.fragment.app.Fragment
import analytics.ViewedScreen
import app.account.ClassesCompletedFragment
import app.account.ClassesCompletedStateMachine
import app.account.ProfileListener
import app.core.DispatcherProvider
import app.repository.AchievementsRepository
import app.repository.LocationRepository
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope

@Module
@JvmSuppressWildcards
class ClassesCompletedModule {
    init {
        Logger.logInvocation()
    }

    @Provides
    fun provideClassesCompletedFragment(
        classesCompletedFragment: ClassesCompletedFragment
    ): Fragment {
        Logger.logInvocation()
        return classesCompletedFragment
    }

    /**
     * stateCallback resolves through provideClassesCompletedStateCallback below, so it is whatever
     * ClassesCompletedFragment the component supplies; declaration order within the module does
     * not matter to Dagger.
     */
    @Provides
    fun provideClassesCompletedPresenter(
        coroutineScope: CoroutineScope,
        dispatcher: DispatcherProvider,
        stateCallback: ProfileListener,
        achievementsRepository: AchievementsRepository,
        locationRepository: LocationRepository
    ): ClassesCompletedStateMachine {
        Logger.logInvocation()
        // Arguments go in positionally, matching the constructor's order.
        return ClassesCompletedStateMachine(
            coroutineScope,
            dispatcher,
            stateCallback,
            achievementsRepository,
            locationRepository
        )
    }

    @Provides
    fun provideClassesCompletedStateCallback(
        classesCompletedFragment: ClassesCompletedFragment
    ): ProfileListener {
        Logger.logInvocation()
        return classesCompletedFragment
    }

    @Provides
    fun provideClassesCompletedViewedKey(): ViewedScreen {
        Logger.logInvocation()
        return ViewedScreen.HOME_CLASSES_COMPLETED_VIEWED
    }
}

/*
 * Wires the schedule screen. ScheduleFragment is bound as Fragment and as ScheduleEventListener. A
 * BooleanStateFlow2 is built from the Lifecycle and CoroutineScope supplied by the graph, and
 * SCHEDULE_PAGE_VIEWED names the screen for analytics. Every provider is activity-scoped, so each
 * yields one instance per component.
 */
package app.di2

import analytics.ViewedScreen
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2
import schedule.ScheduleEventListener
import schedule.ScheduleFragment

@Module
@JvmSuppressWildcards
class ScheduleModule {

    /**
     * Runs once when the module instance is constructed, separately from the logging inside each
     * provider.
     */
    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideLifecycleCoroutineBinder(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
    ): BooleanStateFlow2 {
        Logger.printProvide()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }

    @ActivityScoped
    @Provides
    fun provideFragment(scheduleFragment: ScheduleFragment): Fragment {
        Logger.printProvide()
        return scheduleFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(scheduleFragment: ScheduleFragment): ScheduleEventListener {
        Logger.printProvide()
        return scheduleFragment
    }

    @ActivityScoped
    @Provides
    fun provideViewedEvent(): ViewedScreen {
        Logger.printProvide()
        return ViewedScreen.SCHEDULE_PAGE_VIEWED
    }
}

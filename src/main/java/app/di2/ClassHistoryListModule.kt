/*
 * Provides the class history screen's bindings: ClassHistoryFragment as Fragment and as
 * CheckInListener, plus a BooleanStateFlow2 built from the Lifecycle and CoroutineScope that the
 * graph supplies.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2
import schedule.CheckInListener
import schedule.ClassHistoryFragment

@Module
@JvmSuppressWildcards
class ClassHistoryListModule {

   init {
       Logger.printProvide()
   }

    @ActivityScoped
    @Provides
    fun provideFragment(classHistoryListFragment: ClassHistoryFragment): Fragment {
        Logger.printProvide()
        return classHistoryListFragment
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
    fun providePresenter(classHistoryListFragment: ClassHistoryFragment): CheckInListener {
        return classHistoryListFragment
    }
}

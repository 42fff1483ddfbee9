/*
 * Binds HomeFragment as the Fragment and as the CheckInActionListener. It then builds a
 * BooleanStateFlow2 from whatever Lifecycle and CoroutineScope the enclosing graph binds.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.checkin.action.CheckInActionListener
import app.checkin.action.HomeFragment
import app.tracing.Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import schedule.BooleanStateFlow2

@Module
@JvmSuppressWildcards
class HomeModule {
    init {
        Logger.logTrace()


    }

    @Provides
    fun provideHomeFragment(homeFragment: HomeFragment): Fragment {
        Logger.logTrace()
        return homeFragment
    }

    /**
     * Provides callbacks based on the parent fragment
     */
    @Provides
    fun provideHomeCallbacks(homeFragment: HomeFragment): CheckInActionListener {
        Logger.logTrace()
        return homeFragment
    }

    /**
     * Unscoped, so each injection point gets its own BooleanStateFlow2, all sharing the same
     * lifecycle and scope.
     */
    @Provides
    fun provideHomeLifecycleLogger(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope,
    ): BooleanStateFlow2 {
        Logger.logTrace()
        return BooleanStateFlow2(lifecycle, coroutineScope)
    }
}

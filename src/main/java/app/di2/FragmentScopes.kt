/*
 * Exposes a ClassListFragment to Dagger twice: as the ClassListStateCallback it implements, and
 * through its lifecycleScope as the CoroutineScope, so coroutines launched there are cancelled
 * when the fragment's lifecycle is destroyed.
 */
package app.di2

import dagger.Module
import dagger.Provides
import androidx.lifecycle.lifecycleScope
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import schedule.ClassListFragment
import schedule.ClassListStateCallback

@Module
@JvmSuppressWildcards
class FragmentScopes {

    init {
        Logger.logEnter()
    }

    @Provides
    fun toFragment(classListFragment: ClassListFragment): ClassListStateCallback {
        Logger.logEnter()
        return classListFragment
    }

    @Provides
    fun lifecycleScope(classListFragment: ClassListFragment): CoroutineScope {
        Logger.logEnter()
        return classListFragment.lifecycleScope
    }
}

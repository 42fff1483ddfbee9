package app.di2

import androidx.lifecycle.lifecycleScope
import app.tracing.Logger
import kotlinx.coroutines.CoroutineScope
import schedule.ClassListFragment
import schedule.ClassListStateCallback

class FragmentScopes {

    init {
        Logger.logEnter()
    }

    /**
     * The fragment itself implements ClassListStateCallback, so it is returned unchanged as its
     * own callback.
     */
    fun toFragment(classListFragment: ClassListFragment): ClassListStateCallback {
        Logger.logEnter()
        return classListFragment
    }

    /**
     * Work launched here is cancelled when the fragment's lifecycle is destroyed.
     */
    fun lifecycleScope(classListFragment: ClassListFragment): CoroutineScope {
        Logger.logEnter()
        return classListFragment.lifecycleScope
    }
}

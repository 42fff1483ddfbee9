/*
 * Binds InstructorBioFragment as the Fragment for its activity scope. Unlike the neighbouring
 * modules, it offers no callback or viewed-event binding.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.reserve.instructor.InstructorBioFragment
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class InstructorBioModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(instructorBioFragment: InstructorBioFragment): Fragment {
        Logger.printProvide()
        return instructorBioFragment
    }
}

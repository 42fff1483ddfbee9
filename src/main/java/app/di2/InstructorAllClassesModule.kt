/*
 * Binds InstructorAllClassesFragment as the scope's Fragment and as its
 * InstructorAllClassesStateCallback, so code that depends only on the callback interface reaches
 * the same fragment instance.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.reserve.instructor.InstructorAllClassesFragment
import app.reserve.instructor.InstructorAllClassesStateCallback
import app.tracing.Logger
import dagger.Module
import dagger.Provides

@Module
@JvmSuppressWildcards
class InstructorAllClassesModule {

    init {
        Logger.printProvide()
    }

    @ActivityScoped
    @Provides
    fun provideFragment(instructorAllClassesFragment: InstructorAllClassesFragment): Fragment {
        Logger.printProvide()
        return instructorAllClassesFragment
    }

    @ActivityScoped
    @Provides
    fun providePresenter(instructorAllClassesFragment: InstructorAllClassesFragment): InstructorAllClassesStateCallback {
        return instructorAllClassesFragment
    }
}

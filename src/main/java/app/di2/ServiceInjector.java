package app.di2;

import app.account.ClassesCompletedFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into ClassesCompletedFragment.
 */
@Subcomponent(modules = {ClassesCompletedModule.class})
public interface ServiceInjector extends AndroidInjector<ClassesCompletedFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ClassesCompletedFragment> {
    }
}

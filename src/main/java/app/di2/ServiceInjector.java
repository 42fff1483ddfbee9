package app.di2;

import app.account.ClassesCompletedFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into ClassesCompletedFragment.
 */
public interface ServiceInjector extends AndroidInjector<ClassesCompletedFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<ClassesCompletedFragment> {
    }
}

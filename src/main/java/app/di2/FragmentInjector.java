package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ClassHistoryFragment;

/**
 * Ties AndroidInjector and its nested Factory to ClassHistoryFragment; declares no members.
 */
@ActivityScoped
@Subcomponent(modules = {ClassHistoryListModule.class})
public interface FragmentInjector extends AndroidInjector<ClassHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ClassHistoryFragment> {
    }
}

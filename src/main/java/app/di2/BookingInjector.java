package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import schedule.ClassListFragment;

/**
 * Subcomponent that injects a ClassListFragment.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {FragmentScopes.class, ClassListFragmentHostModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface BookingInjector extends AndroidInjector<ClassListFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ClassListFragment> { }
}

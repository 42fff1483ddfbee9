package app.di2;

import app.telvimex.TelviMexFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects an TelviMexFragment.
 */
@Subcomponent(modules = {FragmentViewModule.class})
public interface MembershipInjector extends AndroidInjector<TelviMexFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<TelviMexFragment> { }
}

package app.di2;

import app.telvimex.TelviMexFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects an TelviMexFragment.
 */
public interface MembershipInjector extends AndroidInjector<TelviMexFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<TelviMexFragment> { }
}

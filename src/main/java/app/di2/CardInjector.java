package app.di2;

import app.account.AboutFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects an AboutFragment.
 */
public interface CardInjector extends AndroidInjector<AboutFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<AboutFragment> { }
}

package app.di2;

import app.account.AboutFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Subcomponent that injects an AboutFragment.
 */
@Subcomponent(modules = {AboutModule.class})
public interface CardInjector extends AndroidInjector<AboutFragment> {
    /**
     * Dagger builds this per fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<AboutFragment> { }
}

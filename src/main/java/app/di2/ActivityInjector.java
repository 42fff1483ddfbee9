package app.di2;

import ui.locationselect.CountryDialogFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into CountryDialogFragment.
 */
@Subcomponent(modules = {CountryDialogProvider.class})
public interface ActivityInjector extends AndroidInjector<CountryDialogFragment> {
    /**
     * Creates that injector for a given dialog fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<CountryDialogFragment> {
    }
}

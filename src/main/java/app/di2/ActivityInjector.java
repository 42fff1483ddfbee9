package app.di2;

import ui.locationselect.CountryDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into CountryDialogFragment.
 */
public interface ActivityInjector extends AndroidInjector<CountryDialogFragment> {
    /**
     * Creates that injector for a given dialog fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<CountryDialogFragment> {
    }
}

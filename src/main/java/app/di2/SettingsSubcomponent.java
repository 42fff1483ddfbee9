package app.di2;

import app.checkout.OtherPaymentsFragment;
import injector.AndroidInjector;

/**
 * Injects the members of OtherPaymentsFragment.
 */
public interface SettingsSubcomponent extends AndroidInjector<OtherPaymentsFragment> {

    /**
     * Factory that creates this injector for one OtherPaymentsFragment.
     */
    interface Factory extends AndroidInjector.Factory<OtherPaymentsFragment> {

    }

}

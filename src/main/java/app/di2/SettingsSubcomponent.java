package app.di2;

import app.checkout.OtherPaymentsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects the members of OtherPaymentsFragment.
 */
@Subcomponent(modules = {PaymentsModule.class})
public interface SettingsSubcomponent extends AndroidInjector<OtherPaymentsFragment> {

    /**
     * Factory that creates this injector for one OtherPaymentsFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OtherPaymentsFragment> {

    }

}

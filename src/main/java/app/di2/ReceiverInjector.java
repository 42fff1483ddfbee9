package app.di2;

import app.account.PersonalInformationFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into PersonalInformationFragment.
 */
@Subcomponent(modules = {PersonalInformationModule.class})
public interface ReceiverInjector extends AndroidInjector<PersonalInformationFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<PersonalInformationFragment> {
    }
}

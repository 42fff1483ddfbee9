package app.di2;

import app.account.PersonalInformationFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into PersonalInformationFragment.
 */
public interface ReceiverInjector extends AndroidInjector<PersonalInformationFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<PersonalInformationFragment> {
    }
}

package app.di2;

import app.account.ChangePasswordFragment;
import injector.AndroidInjector;

/**
 * Injects the members of ChangePasswordFragment.
 */
public interface ClassSubcomponent extends AndroidInjector<ChangePasswordFragment> {

    /**
     * Factory that creates this injector for one ChangePasswordFragment.
     */
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
    }

}

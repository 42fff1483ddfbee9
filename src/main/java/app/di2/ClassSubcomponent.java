package app.di2;

import app.account.ChangePasswordFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects the members of ChangePasswordFragment.
 */
@Subcomponent(modules = {ChangePasswordProvider.class})
public interface ClassSubcomponent extends AndroidInjector<ChangePasswordFragment> {

    /**
     * Factory that creates this injector for one ChangePasswordFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {
    }

}

package app.di2;

import app.account.NotificationsSettingFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects the members of NotificationsSettingFragment.
 */
@ActivityScoped
@Subcomponent(modules = {NotificationsSettingModule.class})
public interface CheckoutSubcomponent extends AndroidInjector<NotificationsSettingFragment> {

    /**
     * Factory that creates this injector for one NotificationsSettingFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationsSettingFragment> {

    }

}

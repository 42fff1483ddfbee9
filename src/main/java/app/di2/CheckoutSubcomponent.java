package app.di2;

import app.account.NotificationsSettingFragment;
import injector.AndroidInjector;

/**
 * Injects the members of NotificationsSettingFragment.
 */
public interface CheckoutSubcomponent extends AndroidInjector<NotificationsSettingFragment> {

    /**
     * Factory that creates this injector for one NotificationsSettingFragment.
     */
    interface Factory extends AndroidInjector.Factory<NotificationsSettingFragment> {

    }

}

/*
 * Six static setters that fill the collaborator fields of a YearInReviewDialog, one per method,
 * with no null checks. Several names do not match the field written. injectDialogs writes
 * marianaSettings, injectRepository writes mixpanelAPIWrapper and injectStateSource writes
 * queueEventSender. The SettingsHolder and ShowMode sink pair is also set on BirthdayDialog and
 * WidgetNotificationDialogFragment.
 */
package ui.locationselect;

import app.core.MixpanelTracker;
import app.repository.TenantConfigStore;
import app.tabs.SettingsHolder;
import app.tabs.ThemeStore;
import app.ui.MessageSink;
import app.ui.ShowMode;
import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Field setters for YearInReviewDialog; each overwrites the earlier value.
 */
public final class CheckoutScreenInjector
{
    public static void
    injectDialogs(YearInReviewDialog action, SettingsHolder dialogHolder) 
    {
        action.marianaSettings = dialogHolder;
    }

    public static void
    injectRepository(YearInReviewDialog action2, MixpanelTracker mixpanelTracker) 
    {
        action2.mixpanelAPIWrapper = mixpanelTracker;
    }

    /**
     * Here the method name matches the field: it sets navigator.
     */
    public static void
    injectNavigator(YearInReviewDialog action, Navigator navigator) 
    {
        action.navigator = navigator;
    }

    /**
     * The sink must carry ShowMode values to match the field's type.
     */
    public static void
    injectStateSource(YearInReviewDialog fragment, MessageSink<ShowMode> channelProvider) 
    {
        fragment.queueEventSender = channelProvider;
    }

    public static void
    injectDatabase(YearInReviewDialog action, TenantConfigStore configPersistence) 
    {
        // Sets sharedPrefsRepository despite the method name.
        action.sharedPrefsRepository = configPersistence;
    }

    public static void
    injectImageLoader(YearInReviewDialog action, ThemeStore eventsController) 
    {
        // Sets themePersistence despite the method name.
        action.themePersistence = eventsController;
    }
}

package ui.locationselect;

import app.core.MixpanelTracker;
import app.repository.TenantConfigStore;
import app.tabs.SettingsHolder;
import app.tabs.ThemeStore;
import app.ui.MessageSink;
import app.ui.ShowMode;
import com.caldano.gritty.ui.navigation.Navigator;

/**
 * Field setters for ClassesCompletedAction; each overwrites the earlier value.
 */
public final class CheckoutScreenInjector
{
    public static void
    injectDialogs(ClassesCompletedAction action, SettingsHolder dialogHolder) 
    {
        action.settings = dialogHolder;
    }

    public static void
    injectRepository(ClassesCompletedAction action2, MixpanelTracker mixpanelTracker) 
    {
        action2.mixpanelTracker = mixpanelTracker;
    }

    public static void
    injectNavigator(ClassesCompletedAction action, Navigator navigator) 
    {
        action.navigator = navigator;
    }

    public static void
    injectStateSource(ClassesCompletedAction fragment, MessageSink<ShowMode> channelProvider) 
    {
        fragment.messageSink = channelProvider;
    }

    public static void
    injectDatabase(ClassesCompletedAction action, TenantConfigStore configPersistence) 
    {
        // Sets configStore despite the method name.
        action.configStore = configPersistence;
    }

    public static void
    injectImageLoader(ClassesCompletedAction action, ThemeStore eventsController) 
    {
        // Sets themeStore despite the method name.
        action.themeStore = eventsController;
    }
}

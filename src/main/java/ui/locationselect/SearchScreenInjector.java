package ui.locationselect;

import app.tabs.SettingsHolder;
import app.ui.MessageSink;
import app.ui.ShowMode;

/**
 * Field setters for ActivityComponent.
 */
public final class SearchScreenInjector
{
    public static void
    injectDialogs(ActivityComponent fragment, SettingsHolder dialogs)
    {
        fragment.settings = dialogs;
    }

    public static void
    injectStateSource(ActivityComponent activity, MessageSink<ShowMode> channelProvider)
    {
        // Stores the sink in messageSink.
        activity.messageSink = channelProvider;
    }
}

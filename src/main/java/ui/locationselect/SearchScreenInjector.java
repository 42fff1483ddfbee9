/*
 * Two static setters for a WidgetNotificationDialogFragment. They write the SettingsHolder to
 * marianaSettings and the ShowMode sink to queueEventSender, the same pair
 * ReservationScreenInjector sets on BirthdayDialog.
 */
package ui.locationselect;

import app.tabs.SettingsHolder;
import app.ui.MessageSink;
import app.ui.ShowMode;

/**
 * Field setters for WidgetNotificationDialogFragment.
 */
public final class SearchScreenInjector
{
    public static void
    injectDialogs(WidgetNotificationDialogFragment fragment, SettingsHolder dialogs)
    {
        fragment.marianaSettings = dialogs;
    }

    public static void
    injectStateSource(WidgetNotificationDialogFragment activity, MessageSink<ShowMode> channelProvider)
    {
        activity.queueEventSender = channelProvider;
    }
}

/*
 * Two static setters for a BirthdayDialog. The SettingsHolder goes into marianaSettings and the
 * ShowMode sink into queueEventSender; YearInReviewDialog receives the same pair.
 */
package ui.locationselect;

import app.tabs.SettingsHolder;
import app.ui.MessageSink;
import app.ui.ShowMode;

/**
 * Field setters for BirthdayDialog; names differ from the fields assigned.
 */
public final class ReservationScreenInjector 
{
    public static void
    injectDialogs(BirthdayDialog fragment, SettingsHolder dialogProvider)
    {
    	fragment.marianaSettings = dialogProvider;
    }

	public static void
	injectStateSource(BirthdayDialog instance1, MessageSink<ShowMode> channelProvider)
	{
		instance1.queueEventSender = channelProvider;
	}
}

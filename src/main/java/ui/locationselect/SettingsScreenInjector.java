package ui.locationselect;

import app.core.MixpanelTracker;

public final class SettingsScreenInjector
{
	/**
	 * Sets the dialog's mixpanelTracker.
	 */
	public static void
	injectSettingsRepository(LocationSettingsDialog instance, MixpanelTracker mixpanelTracker) 
	{
		instance.mixpanelTracker = mixpanelTracker;
	}
}

/*
 * One static setter that stores a MixpanelTracker on a LocationSettingsDialog; a later call
 * replaces it.
 */
package ui.locationselect;

import app.core.MixpanelTracker;

public final class SettingsScreenInjector
{
	/**
	 * Sets the dialog's mixpanelAPIWrapper.
	 */
	public static void
	injectSettingsRepository(LocationSettingsDialog instance, MixpanelTracker mixpanelTracker) 
	{
		instance.mixpanelAPIWrapper = mixpanelTracker;
	}
}

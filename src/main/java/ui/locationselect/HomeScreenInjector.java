/*
 * Stores a SettingsHolder in a FirstCheckInDialogFragment's marianaSettings field, replacing any
 * earlier value.
 */
package ui.locationselect;

import app.tabs.SettingsHolder;

public final class HomeScreenInjector
{
    public static void
    injectDialogs(FirstCheckInDialogFragment action3, SettingsHolder dialogHolder) 
    {
        action3.marianaSettings = dialogHolder;
    }
}

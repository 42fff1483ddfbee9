/*
 * Stores the Navigator in a MaintenanceModeActivity's navigator field; a repeat call replaces it.
 */
package app.resources2;

import com.caldano.gritty.MaintenanceModeActivity;
import com.caldano.gritty.ui.navigation.Navigator;

public final class MaintenanceModeInjector
{
    public static void injectViewNavigator(MaintenanceModeActivity instance, Navigator navigator2)
    {
        instance.navigator = navigator2;
    }
}

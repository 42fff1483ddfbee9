/*
 * Two static setters for a LocationPermissionFragment. The CheckInResult sink goes into
 * geoCheckInEventSender and the MixpanelTracker into mixpanelAPIWrapper; each call overwrites the
 * previous value.
 */
package ui.locationselect;

import app.core.MixpanelTracker;
import app.ui.CheckInResult;
import app.ui.MessageSink;

public final class ClassScreenInjector
{
    public static void
    injectStateSource(LocationPermissionFragment fragment, MessageSink<CheckInResult> channelProvider) 
    {
        fragment.geoCheckInEventSender = channelProvider;
    }

    public static void
    injectRepository(LocationPermissionFragment locationPermissionFragment, MixpanelTracker mixpanelTracker) 
    {
        locationPermissionFragment.mixpanelAPIWrapper = mixpanelTracker;
    }
}

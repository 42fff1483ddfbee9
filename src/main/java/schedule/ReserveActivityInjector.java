/*
 * Static setters for a ReserveConfirmationFragment, which lives in com.caldano.gritty.ui.reserve,
 * so each assigned field must be public for these assignments to compile. The eleven methods write
 * eleven distinct fields, so they can run in any order, and none checks for null.
 */
package schedule;

import app.components.ComponentViewHolderFactory;
import app.core.MixpanelTracker;
import app.settings.UserSettings;
import app.tabs.SettingsHolder;
import app.ui.CheckInResult;
import app.ui.MessageSink;
import app.ui.NamedBase;
import app.ui.VisibilityState;

import com.caldano.gritty.room.AppDatabase;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationStateMachine;

import dagger.android.DispatchingAndroidInjector;

public final class ReserveActivityInjector {

    /**
     * Takes NamedBase events; the other two MessageSink setters, injectAdapter and injectFactory,
     * take CheckInResult and VisibilityState events.
     */
    public static void injectMessages(ReserveConfirmationFragment instance,
                                      MessageSink<NamedBase> activityEventSender) {
        instance.activityEventSender = activityEventSender;
    }

    public static void injectInjector(ReserveConfirmationFragment instance,
                                      DispatchingAndroidInjector<Object> childFragmentInjector) {
        instance.childFragmentInjector = childFragmentInjector;
    }

    /**
     * Sets componentFactory, not a navigator; the Navigator goes in through injectRouter.
     */
    public static void injectNavigator(ReserveConfirmationFragment instance,
                                       ComponentViewHolderFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }

    public static void injectAdapter(ReserveConfirmationFragment instance,
                                     MessageSink<CheckInResult> geoCheckInEventSender) {
        instance.geoCheckInEventSender = geoCheckInEventSender;
    }

    public static void injectFactory(ReserveConfirmationFragment instance,
                                     MessageSink<VisibilityState> loadingEventSender) {
        instance.loadingEventSender = loadingEventSender;
    }

    /**
     * Despite the method name, this sets marianaSettings, not a presenter. The state machine is set
     * by injectState.
     */
    public static void injectPresenter(ReserveConfirmationFragment instance,
                                       SettingsHolder settingsHolder) {
        instance.marianaSettings = settingsHolder;
    }

    /**
     * Stores the MixpanelTracker; this class has no setter that gives the fragment an
     * AnalyticsTracker.
     */
    public static void injectRepository(ReserveConfirmationFragment instance,
                                        MixpanelTracker mixpanelAPIWrapper) {
        instance.mixpanelAPIWrapper = mixpanelAPIWrapper;
    }

    public static void injectRouter(ReserveConfirmationFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * Stores the AppDatabase; the UserSettings arrive separately through injectCache.
     */
    public static void injectDatabase(ReserveConfirmationFragment instance,
                                      AppDatabase roomDatabase) {
        instance.roomDatabase = roomDatabase;
    }

    /**
     * Takes the ReserveConfirmationStateMachine type from com.caldano.gritty.ui.reserve. No
     * factory in this package builds that type.
     */
    public static void injectState(ReserveConfirmationFragment instance,
                                   ReserveConfirmationStateMachine stateMachine) {
        instance.stateMachine = stateMachine;
    }

    /**
     * Sets userSettings despite the cache name; the SettingsHolder is a different type and goes
     * through injectPresenter.
     */
    public static void injectCache(ReserveConfirmationFragment instance,
                                   UserSettings userSettings) {
        instance.userSettings = userSettings;
    }
}

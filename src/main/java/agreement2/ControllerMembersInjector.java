/*
 * Writes dependencies into an AgreementSigningFragment2, one static method per field. Each method
 * is a bare assignment, so a null argument is stored as given and a later call overwrites the
 * earlier value. The fields must stay visible within the agreement2 package for these assignments
 * to compile.
 */
package agreement2;

import analytics.AnalyticsTracker;
import app.tabs.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.android.DispatchingAndroidInjector;

/**
 * Field injection class for {@link AgreementSigningFragment2}.
 */
public final class ControllerMembersInjector {
  public static void injectNavigator(AgreementSigningFragment2 instance,
      AgreementSharedMemory navigator) {
    instance.agreementSharedMemory = navigator;
  }

  public static void injectEventBus(AgreementSigningFragment2 instance,
      DispatchingAndroidInjector<Object> eventBus) {
    instance.childFragmentInjector = eventBus;
  }

  /**
   * The AnalyticsTracker goes to eventAnalytics; the ThemeStore, passed through injectTracker,
   * goes to themePersistence.
   */
  public static void injectAnalytics(AgreementSigningFragment2 instance,
      AnalyticsTracker analytics) {
    instance.eventAnalytics = analytics;
  }

  public static void injectRouter(AgreementSigningFragment2 instance, Navigator router) {
    instance.navigator = router;
  }

  public static void injectSession(AgreementSigningFragment2 instance,
      AgreementSigningStateMachine session) {
    instance.stateMachine = session;
  }

  public static void injectTracker(AgreementSigningFragment2 instance,
      ThemeStore themePersistence4) {
    instance.themePersistence = themePersistence4;
  }
}

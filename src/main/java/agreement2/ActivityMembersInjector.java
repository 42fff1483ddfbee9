/*
 * Writes dependencies into an AgreementDrawSignatureFragment, one static method per field. Each
 * method is a bare assignment with no null check, so a null argument is stored as given and a
 * later call overwrites the earlier value. The fields are assigned directly from this class, so
 * they must stay visible within the agreement2 package.
 */
package agreement2;

import analytics.AnalyticsTracker;
import app.tabs.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.android.DispatchingAndroidInjector;

/**
 * Field injection class for {@link AgreementDrawSignatureFragment}.
 */
public final class ActivityMembersInjector {
  /**
   * Takes the AgreementSharedMemory, not a Navigator; the Navigator is set by injectRouter.
   */
  public static void injectNavigator(AgreementDrawSignatureFragment instance,
      AgreementSharedMemory navigator) {
    instance.agreementSharedMemory = navigator;
  }

  public static void injectEventBus(AgreementDrawSignatureFragment instance,
      DispatchingAndroidInjector<Object> eventBus) {
    instance.childFragmentInjector = eventBus;
  }

  public static void injectAnalytics(AgreementDrawSignatureFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectRouter(AgreementDrawSignatureFragment instance, Navigator router) {
    instance.navigator = router;
  }

  public static void injectSession(AgreementDrawSignatureFragment instance,
      AgreementDrawSignatureStateMachine session) {
    instance.stateMachine = session;
  }

  /**
   * The ThemeStore argument is stored in the imageLoader field.
   */
  public static void injectTracker(AgreementDrawSignatureFragment instance,
      ThemeStore imageLoader) {
    instance.imageLoader = imageLoader;
  }
}

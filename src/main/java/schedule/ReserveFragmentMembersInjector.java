/*
 * Assigns nine dependencies to a ReserveModalFragment, one static method per field, each storing
 * its argument without checks and replacing any earlier value. Calls are independent, so their
 * order does not matter to this code. Several parameter names differ from the stored field, so the
 * field, not the parameter name, tells where a value goes.
 */
package schedule;

import analytics.AnalyticsTracker;
import app.components.ComponentViewHolderFactory;
import app.featureflags.FeatureFlagStore;
import app.repository.TenantConfigStore;
import app.ui.BottomSheetExpander;
import app.ui.DisplayHelper;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveModalFragment;
import com.caldano.gritty.ui.reserve.ReserveModalStateMachine;
import com.caldano.gritty.ui.reserve.PackageInfoHelper;

public final class ReserveFragmentMembersInjector {
  /**
   * The BottomSheetExpander passed as listener is stored in bottomSheetProxy.
   */
  public static void injectListener(ReserveModalFragment reserveModalFragment,
      BottomSheetExpander listener) {
    reserveModalFragment.bottomSheetProxy = listener;
  }

  public static void injectRouter(ReserveModalFragment reserveModalFragment,
      ComponentViewHolderFactory router) {
    reserveModalFragment.componentFactory = router;
  }

  public static void injectTracker(ReserveModalFragment reserveModalFragment,
      AnalyticsTracker tracker) {
    reserveModalFragment.eventAnalytics = tracker;
  }

  /**
   * The FeatureFlagStore passed as images goes to featureFlagManager.
   */
  public static void injectImages(ReserveModalFragment reserveModalFragment,
      FeatureFlagStore images) {
    reserveModalFragment.featureFlagManager = images;
  }

  public static void injectNavigator(ReserveModalFragment reserveModalFragment,
      Navigator navigator) {
    reserveModalFragment.navigator = navigator;
  }

  /**
   * ReserveViewModelFactory.get() builds a new ReserveModalStateMachine on each call, so whichever
   * instance is passed here decides what the fragment shares.
   */
  public static void injectViewModel(ReserveModalFragment reserveModalFragment,
      ReserveModalStateMachine viewModel) {
    reserveModalFragment.reserveModalStateMachine = viewModel;
  }

  public static void injectFlags(ReserveModalFragment reserveModalFragment, DisplayHelper flags) {
    reserveModalFragment.screenMetrics = flags;
  }

  /**
   * The PackageInfoHelper passed in is stored as sharedMemory. Whether it is shared depends on
   * how the caller scopes it, because ReserveStateFactory makes a new one per get().
   */
  public static void injectState(ReserveModalFragment reserveModalFragment,
      PackageInfoHelper state) {
    reserveModalFragment.sharedMemory = state;
  }

  /**
   * The TenantConfigStore passed as config is stored in sharedPrefsRepository.
   */
  public static void injectConfig(ReserveModalFragment reserveModalFragment,
      TenantConfigStore config) {
    reserveModalFragment.sharedPrefsRepository = config;
  }
}

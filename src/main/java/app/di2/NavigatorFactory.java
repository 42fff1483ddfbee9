/*
 * Builds the Navigator through NavigatorModule.provideNavigator from six collaborators: the
 * hosting AppCompatActivity, a CountProvider, an AuthStateManager, a SettingsHolder, a
 * TenantConfigStore and a tracker. get() resolves the six providers left to right and passes the
 * values, with the module, to the static provide method, which throws NullPointerException if the
 * module returns null. Two other factories in this package turn a ScheduleActivity into an
 * AppCompatActivity and a CountProvider, which are the first two inputs this factory takes.
 */
package app.di2;

import app.auth.AuthStateManager;
import app.core.MixpanelTracker;
import app.navigation.CountProvider;
import app.repository.TenantConfigStore;
import app.tabs.SettingsHolder;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  private final NavigatorModule module;

  /**
   * Typed as AppCompatActivity rather than a particular screen, so any activity bound to that type
   * can be handed to the module.
   */
  private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;

  private final Provider<CountProvider> countProvider;

  private final Provider<AuthStateManager> authStateManager;

  private final Provider<SettingsHolder> settingsHolder;

  private final Provider<TenantConfigStore> tenantConfigStore;

  private final Provider<MixpanelTracker> mixpanelTracker;

  public NavigatorFactory(NavigatorModule module, Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<CountProvider> countProvider, Provider<AuthStateManager> authStateManager, Provider<SettingsHolder> settingsHolder, Provider<TenantConfigStore> tenantConfigStore, Provider<MixpanelTracker> mixpanelTracker) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.countProvider = countProvider;
    this.authStateManager = authStateManager;
    this.settingsHolder = settingsHolder;
    this.tenantConfigStore = tenantConfigStore;
    this.mixpanelTracker = mixpanelTracker;
  }

  public static NavigatorFactory create(NavigatorModule module, Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<CountProvider> countProvider, Provider<AuthStateManager> authStateManager, Provider<SettingsHolder> settingsHolder, Provider<TenantConfigStore> tenantConfigStore, Provider<MixpanelTracker> mixpanelTracker) {
    return new NavigatorFactory(module, activityProvider, countProvider, authStateManager, settingsHolder, tenantConfigStore, mixpanelTracker);
  }

  public static Navigator provideNavigator(NavigatorModule instance, androidx.appcompat.app.AppCompatActivity activity, CountProvider countProvider, AuthStateManager authStateManager, SettingsHolder settingsHolder, TenantConfigStore tenantConfigStore, MixpanelTracker mixpanelTracker) {
    return Preconditions.checkNotNull(instance.provideNavigator(activity, countProvider, authStateManager, settingsHolder, tenantConfigStore, mixpanelTracker));
  }

  @Override
  public Navigator get() {
    // Each call builds the Navigator anew through the module. If one provider throws, the
    // providers after it are not asked and no Navigator is built.
    return provideNavigator(module, activityProvider.get(), countProvider.get(), authStateManager.get(), settingsHolder.get(), tenantConfigStore.get(), mixpanelTracker.get());
  }
}

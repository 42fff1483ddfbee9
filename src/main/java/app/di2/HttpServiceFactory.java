/*
 * Supplies a MixpanelTracker by calling MixpanelProvider.provideMixpanelWrapper with a Context, a
 * TenantConfigStore and UserSettings. The constructor and create keep the module and three
 * providers. get() resolves them in that order and forwards them to the static provideHttpService,
 * which throws NullPointerException on a null result. The static method can also be called
 * directly with values that are already resolved.
 */
package app.di2;

import android.content.Context;
import app.core.MixpanelTracker;
import app.repository.TenantConfigStore;
import app.settings.UserSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpServiceFactory implements Factory<MixpanelTracker> {
  private final MixpanelProvider module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the TenantConfigStore that becomes the repo argument.
   */
  private final Provider<TenantConfigStore> repositoryProvider;

  private final Provider<UserSettings> settingsProvider;

  public HttpServiceFactory(MixpanelProvider module, Provider<Context> contextProvider,
      Provider<TenantConfigStore> repositoryProvider, Provider<UserSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static HttpServiceFactory create(MixpanelProvider module,
      Provider<Context> contextProvider, Provider<TenantConfigStore> repositoryProvider,
      Provider<UserSettings> settingsProvider) {
    return new HttpServiceFactory(module,
        contextProvider,
        repositoryProvider,
        settingsProvider);
  }

  /**
   * Proxies {@link MixpanelProvider#provideMixpanelWrapper(Context, TenantConfigStore, UserSettings)}.
   */
  public static MixpanelTracker provideHttpService(MixpanelProvider instance, Context context,
      TenantConfigStore repo, UserSettings settings) {
    // Arguments go to provideMixpanelWrapper in the order context, repo, settings. The result
    // passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMixpanelWrapper(context, repo, settings));
  }

  @Override
  public MixpanelTracker get() {
    // The Context is fetched first, then the store, then the settings, and every call repeats all
    // three lookups.
    return provideHttpService(module, contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}

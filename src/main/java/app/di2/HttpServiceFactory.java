package app.di2;

import android.content.Context;
import app.core.MixpanelTracker;
import app.repository.TenantConfigStore;
import app.settings.UserSettings;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a MixpanelTracker from MixpanelProvider. It needs a Context, a TenantConfigStore and
 * UserSettings, each drawn from its own provider.
 */
public final class HttpServiceFactory implements e_2<MixpanelTracker> {
  private final MixpanelProvider module;

  private final a_2<Context> contextProvider;

  private final a_2<TenantConfigStore> repositoryProvider;

  private final a_2<UserSettings> settingsProvider;

  public HttpServiceFactory(MixpanelProvider module, a_2<Context> contextProvider,
      a_2<TenantConfigStore> repositoryProvider, a_2<UserSettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static HttpServiceFactory create(MixpanelProvider module,
      a_2<Context> contextProvider, a_2<TenantConfigStore> repositoryProvider,
      a_2<UserSettings> settingsProvider) {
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
    // passes through i_2.e.
    return i_2.e(instance.provideMixpanelWrapper(context, repo, settings));
  }

  @Override
  public MixpanelTracker get() {
    // The three providers are read left to right, context first, on each call. Nothing is cached
    // in this class.
    return provideHttpService(module, contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }
}

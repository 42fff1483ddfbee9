package app.checkout;

import androidx.lifecycle.m_2;
import inject.Provider;
import di.InjectProvider;
import kotlinx.coroutines.p0_2;

/**
 * Each get() builds a new MarketingSettingsState from fresh provider values. Arguments are passed
 * lifecycle first, then scope.
 */
public final class DataScopeFactory implements InjectProvider<MarketingSettingsState> {
  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> scopeProvider;

  public DataScopeFactory(
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public MarketingSettingsState get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static DataScopeFactory create(
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    return new DataScopeFactory(lifecycleProvider, scopeProvider);
  }

  public static MarketingSettingsState newInstance(
      m_2 lifecycle, p0_2 scope) {
    return new MarketingSettingsState(lifecycle, scope);
  }
}

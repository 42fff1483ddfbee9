package app.checkout;

import androidx.lifecycle.m_2;
import inject.Provider;
import di.InjectProvider;
import kotlinx.coroutines.p0_2;

/**
 * Unlike LifecycleScopeFactory, this factory takes scope first and lifecycle second. Swapping them
 * would mismatch the VariantSelectionEventRelay constructor.
 */
public final class ScopeLifecycleFactory implements InjectProvider<VariantSelectionEventRelay> {
  private final Provider<p0_2> scopeProvider;

  private final Provider<m_2> lifecycleProvider;

  public ScopeLifecycleFactory(
      Provider<p0_2> scopeProvider,
      Provider<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public VariantSelectionEventRelay get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }

  public static ScopeLifecycleFactory create(
      Provider<p0_2> scopeProvider,
      Provider<m_2> lifecycleProvider) {
    return new ScopeLifecycleFactory(scopeProvider, lifecycleProvider);
  }

  public static VariantSelectionEventRelay newInstance(
      p0_2 scope, m_2 lifecycle) {
    return new VariantSelectionEventRelay(scope, lifecycle);
  }
}

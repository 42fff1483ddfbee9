package app.checkout;

import androidx.lifecycle.m_2;
import inject.Provider;
import di.InjectProvider;
import kotlinx.coroutines.p0_2;

/**
 * Each get() fetches both dependencies and builds a new LifecycleBooleanFlow. The arguments are
 * positional and go lifecycle first, then scope.
 */
public final class LifecycleScopeFactory implements InjectProvider<LifecycleBooleanFlow> {
  private final Provider<m_2> lifecycleProvider;

  private final Provider<p0_2> scopeProvider;

  public LifecycleScopeFactory(
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public LifecycleBooleanFlow get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static LifecycleScopeFactory create(
      Provider<m_2> lifecycleProvider, Provider<p0_2> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  public static LifecycleBooleanFlow newInstance(
      m_2 lifecycle, p0_2 scope) {
    return new LifecycleBooleanFlow(lifecycle, scope);
  }
}

package app.di2;

import androidx.lifecycle.m_2;
import schedule.BooleanStateFlow2;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Builds the BooleanStateFlow2 through provideLifecycleCoroutineBinder. Both inputs are fetched
 * every call, so results may differ between calls.
 */
public final class SessionStateFactory implements e_2<BooleanStateFlow2> {
  private final ClassHistoryListModule module;

  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> dispatcherProvider;

  public SessionStateFactory(ClassHistoryListModule module, a_2<m_2> lifecycleProvider,
      a_2<p0_2> dispatcherProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SessionStateFactory create(ClassHistoryListModule module,
      a_2<m_2> lifecycleProvider, a_2<p0_2> dispatcherProvider) {
    return new SessionStateFactory(module, lifecycleProvider, dispatcherProvider);
  }

  /**
   * Parameter order is m_2 first and p0_2 second, the reverse of ViewModelFactory5. Keep it
   * aligned with provideLifecycleCoroutineBinder.
   */
  public static BooleanStateFlow2 provideSessionState(ClassHistoryListModule instance,
      m_2 lifecycleProvider, p0_2 dispatcherProvider) {
    return i_2.e(instance.provideLifecycleCoroutineBinder(lifecycleProvider, dispatcherProvider));
  }

  @Override
  public BooleanStateFlow2 get() {
    // Providers are read in that same m_2-then-p0_2 order.
    return provideSessionState(module, lifecycleProvider.get(), dispatcherProvider.get());
  }
}

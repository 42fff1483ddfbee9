package app.di2;

import androidx.lifecycle.m_2;
import kotlinx.coroutines.p0_2;
import factory.InjectProvider;
import factory.Preconditions;
import provider.Provider;
import ui.locationselect.EventFlowPresenter;

/**
 * Builds an EventFlowPresenter from RelayModule.newCartRelay, reading the schedule and user
 * dependencies fresh from their providers on every get().
 */
public final class SessionFactory implements InjectProvider<EventFlowPresenter> {
  private final RelayModule module;

  private final Provider<p0_2> scheduleProvider;

  private final Provider<m_2> userProvider;

  public SessionFactory(RelayModule module, Provider<p0_2> scheduleProvider,
      Provider<m_2> userProvider) {
    this.module = module;
    this.scheduleProvider = scheduleProvider;
    this.userProvider = userProvider;
  }

  public static SessionFactory create(RelayModule module,
      Provider<p0_2> scheduleProvider, Provider<m_2> userProvider) {
    return new SessionFactory(module, scheduleProvider, userProvider);
  }

  /**
   * Fails fast with Preconditions.checkNotNull if the module returns null, so callers never
   * receive a null presenter.
   */
  public static EventFlowPresenter provideSession(RelayModule instance, p0_2 schedule,
      m_2 user) {
    return Preconditions.checkNotNull(instance.newCartRelay(schedule, user));
  }

  @Override
  public EventFlowPresenter get() {
    return provideSession(module, scheduleProvider.get(), userProvider.get());
  }
}

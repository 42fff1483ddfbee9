/*
 * Produces an EventFlowPresenter by resolving a CoroutineScope from scheduleProvider and a
 * Lifecycle from userProvider and passing them to RelayModule.newCartRelay. The arguments go scope
 * first, then Lifecycle, the reverse of the order ReserveViewModelFactory and ViewModelFactory4
 * use for their module calls.
 */
package app.di2;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.locationselect.EventFlowPresenter;

public final class SessionFactory implements Factory<EventFlowPresenter> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scheduleProvider;

  private final Provider<Lifecycle> userProvider;

  public SessionFactory(RelayModule module, Provider<CoroutineScope> scheduleProvider,
      Provider<Lifecycle> userProvider) {
    this.module = module;
    this.scheduleProvider = scheduleProvider;
    this.userProvider = userProvider;
  }

  public static SessionFactory create(RelayModule module,
      Provider<CoroutineScope> scheduleProvider, Provider<Lifecycle> userProvider) {
    return new SessionFactory(module, scheduleProvider, userProvider);
  }

  public static EventFlowPresenter provideSession(RelayModule instance, CoroutineScope schedule,
      Lifecycle user) {
    return Preconditions.checkNotNull(instance.newCartRelay(schedule, user));
  }

  @Override
  public EventFlowPresenter get() {
    // The scope is fetched before the Lifecycle, so if scheduleProvider throws, userProvider is
    // never asked.
    return provideSession(module, scheduleProvider.get(), userProvider.get());
  }
}

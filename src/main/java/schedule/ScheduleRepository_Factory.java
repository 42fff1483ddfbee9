/*
 * Builds a ClassListStateMachine from six providers. Each get() calls them in field order and
 * passes the results positionally through newInstance, creating a new instance each time. The
 * inputs include a BooleanStateFlow, a source of dated page results and a sender of ScheduleItem
 * values.
 */
package schedule;

import app.core.DispatcherProvider;
import app.ui.MessageSender;
import app.ui.MessageSource;
import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import java.util.Date;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import kotlin.Pair;
import dagger.internal.Factory;

public final class ScheduleRepository_Factory implements Factory<ClassListStateMachine> {
  private final Provider<DispatcherProvider> apiProvider;

  /**
   * Holds a BooleanStateFlow, the type ScopedStore_Factory builds from a CoroutineScope and a
   * Lifecycle.
   */
  private final Provider<BooleanStateFlow> sessionProvider;

  /**
   * Each message pairs a java.util.Date with an ApiState wrapping PaginatedScheduledClasses;
   * newInstance names this value pagePublisher.
   */
  private final Provider<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> pagesProvider;

  /**
   * Holds a ClassListStateCallback, passed fourth as clock.
   */
  private final Provider<ClassListStateCallback> clockProvider;

  /**
   * Holds a MessageSender typed on ScheduleItem, passed fifth as flow.
   */
  private final Provider<MessageSender<ScheduleItem>> flowProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ScheduleRepository_Factory(Provider<DispatcherProvider> apiProvider,
      Provider<BooleanStateFlow> sessionProvider,
      Provider<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> pagesProvider,
      Provider<ClassListStateCallback> clockProvider, Provider<MessageSender<ScheduleItem>> flowProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.pagesProvider = pagesProvider;
    this.clockProvider = clockProvider;
    this.flowProvider = flowProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ScheduleRepository_Factory create(Provider<DispatcherProvider> apiProvider,
      Provider<BooleanStateFlow> sessionProvider,
      Provider<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> pagesProvider,
      Provider<ClassListStateCallback> clockProvider, Provider<MessageSender<ScheduleItem>> flowProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ScheduleRepository_Factory(apiProvider, sessionProvider, pagesProvider, clockProvider, flowProvider, scopeProvider);
  }

  public static ClassListStateMachine newInstance(DispatcherProvider api,
      BooleanStateFlow session,
      MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> pagePublisher,
      ClassListStateCallback clock, MessageSender<ScheduleItem> flow, CoroutineScope scope) {
    return new ClassListStateMachine(api, session, pagePublisher, clock, flow, scope);
  }

  @Override
  public ClassListStateMachine get() {
    // No caching here: each call fetches all six values again, and a provider that throws stops
    // the providers after it.
    return newInstance(apiProvider.get(), sessionProvider.get(), pagesProvider.get(), clockProvider.get(), flowProvider.get(), scopeProvider.get());
  }
}

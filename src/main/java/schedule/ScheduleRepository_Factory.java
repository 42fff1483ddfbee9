package schedule;

import app.core.DispatcherProvider;
import app.ui.MessageSender;
import app.ui.MessageSource;
import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import java.util.Date;
import kotlinx.coroutines.p0_2;
import ri.a_2;
import si.t_2;
import ji.e_2;

/**
 * Builds a ClassListStateMachine. Every call to get() asks each held source for a fresh value, so
 * nothing is cached here.
 */
public final class ScheduleRepository_Factory implements e_2<ClassListStateMachine> {
  /**
   * The field names do not follow the held types. Go by the type parameter when rewiring, not by
   * the name.
   */
  private final a_2<DispatcherProvider> apiProvider;

  private final a_2<AllPurchasesActionSet> sessionProvider;

  private final a_2<MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>>> pagesProvider;

  private final a_2<ScheduleClock> clockProvider;

  private final a_2<MessageSender<ScheduleItem>> flowProvider;

  private final a_2<p0_2> scopeProvider;

  public ScheduleRepository_Factory(a_2<DispatcherProvider> apiProvider,
      a_2<AllPurchasesActionSet> sessionProvider,
      a_2<MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>>> pagesProvider,
      a_2<ScheduleClock> clockProvider, a_2<MessageSender<ScheduleItem>> flowProvider,
      a_2<p0_2> scopeProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.pagesProvider = pagesProvider;
    this.clockProvider = clockProvider;
    this.flowProvider = flowProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Static entry point equal to the constructor. The six sources must come in the same order as
   * the fields they fill.
   */
  public static ScheduleRepository_Factory create(a_2<DispatcherProvider> apiProvider,
      a_2<AllPurchasesActionSet> sessionProvider,
      a_2<MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>>> pagesProvider,
      a_2<ScheduleClock> clockProvider, a_2<MessageSender<ScheduleItem>> flowProvider,
      a_2<p0_2> scopeProvider) {
    return new ScheduleRepository_Factory(apiProvider, sessionProvider, pagesProvider, clockProvider, flowProvider, scopeProvider);
  }

  /**
   * Passes the arguments to the ClassListStateMachine constructor positionally, so their order
   * must match it exactly.
   */
  public static ClassListStateMachine newInstance(DispatcherProvider api,
      AllPurchasesActionSet session,
      MessageSource<t_2<Date, ApiState<PaginatedScheduledClasses>>> pagePublisher,
      ScheduleClock clock, MessageSender<ScheduleItem> flow, p0_2 scope) {
    return new ClassListStateMachine(api, session, pagePublisher, clock, flow, scope);
  }

  @Override
  public ClassListStateMachine get() {
    // Sources are read left to right in constructor order. Reordering these calls changes which
    // value reaches which parameter.
    return newInstance(apiProvider.get(), sessionProvider.get(), pagesProvider.get(), clockProvider.get(), flowProvider.get(), scopeProvider.get());
  }
}

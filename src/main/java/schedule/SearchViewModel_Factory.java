package schedule;

import analytics.AnalyticsTracker;

import app.components2.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

import kotlinx.coroutines.p0_2;

import ri.a_2;
import ji.e_2;

/**
 * Builds a ScheduleFilterStateMachine from eight sources. The field names do not match their
 * types. repositoryProvider holds a ConflatedEventHolder and adapterProvider holds a
 * ScheduleFilterEventRelay.
 */
public final class SearchViewModel_Factory implements e_2<ScheduleFilterStateMachine> {
  private final a_2<ConflatedEventHolder> repositoryProvider;

  private final a_2<RowLabelEventRelay> pagerProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<ScheduleFilterItemsBuilder> mapperProvider;

  private final a_2<ScheduleFilterEventRelay> adapterProvider;

  private final a_2<ScheduleFilterStateCallback> filterProvider;

  private final a_2<AnalyticsTracker> configProvider;

  private final a_2<p0_2> scopeProvider;

  /**
   * This parameter order is shared by create, newInstance and get, so all four must change
   * together.
   */
  public SearchViewModel_Factory(a_2<ConflatedEventHolder> repositoryProvider,
      a_2<RowLabelEventRelay> pagerProvider, a_2<Navigator> navigatorProvider,
      a_2<ScheduleFilterItemsBuilder> mapperProvider,
      a_2<ScheduleFilterEventRelay> adapterProvider,
      a_2<ScheduleFilterStateCallback> filterProvider,
      a_2<AnalyticsTracker> configProvider, a_2<p0_2> scopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pagerProvider = pagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapperProvider = mapperProvider;
    this.adapterProvider = adapterProvider;
    this.filterProvider = filterProvider;
    this.configProvider = configProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SearchViewModel_Factory create(a_2<ConflatedEventHolder> repositoryProvider,
      a_2<RowLabelEventRelay> pagerProvider, a_2<Navigator> navigatorProvider,
      a_2<ScheduleFilterItemsBuilder> mapperProvider,
      a_2<ScheduleFilterEventRelay> adapterProvider,
      a_2<ScheduleFilterStateCallback> filterProvider,
      a_2<AnalyticsTracker> configProvider, a_2<p0_2> scopeProvider) {
    return new SearchViewModel_Factory(repositoryProvider, pagerProvider, navigatorProvider, mapperProvider, adapterProvider, filterProvider, configProvider, scopeProvider);
  }

  /**
   * Forwards the values positionally to ScheduleFilterStateMachine, with the scope last.
   */
  public static ScheduleFilterStateMachine newInstance(ConflatedEventHolder repository,
      RowLabelEventRelay pager, Navigator navigator, ScheduleFilterItemsBuilder mapper,
      ScheduleFilterEventRelay adapter, ScheduleFilterStateCallback filter, AnalyticsTracker config,
      p0_2 scope) {
    return new ScheduleFilterStateMachine(repository, pager, navigator, mapper, adapter, filter, config, scope);
  }

  @Override
  public ScheduleFilterStateMachine get() {
    // Reads each source once per call, so a new state machine and a fresh set of dependency values
    // are produced every time.
    return newInstance(repositoryProvider.get(), pagerProvider.get(), navigatorProvider.get(), mapperProvider.get(), adapterProvider.get(), filterProvider.get(), configProvider.get(), scopeProvider.get());
  }
}

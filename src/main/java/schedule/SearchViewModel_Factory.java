/*
 * Collects eight providers at construction. Each get() calls them in field order and passes the
 * values positionally through newInstance to the ScheduleFilterStateMachine constructor, so every
 * call yields a new state machine. SettingsInjector.injectPresenter is where a
 * ScheduleFilterStateMachine is placed into a ScheduleFilterFragment.
 */
package schedule;

import analytics.AnalyticsTracker;

import app.components2.RowLabelEventRelay;

import com.caldano.gritty.ui.navigation.Navigator;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a ScheduleFilterStateMachine from eight sources. The field names do not match their
 * types. repositoryProvider holds a ConflatedEventHolder and adapterProvider holds a
 * FilterOptionsViewModel.
 */
public final class SearchViewModel_Factory implements Factory<ScheduleFilterStateMachine> {
  private final Provider<ConflatedEventHolder> repositoryProvider;

  /**
   * Holds a RowLabelEventRelay, passed second as pager; CheckoutViewModel_Factory takes the same
   * type for its repositoryProvider.
   */
  private final Provider<RowLabelEventRelay> pagerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Holds a ScheduleFilterItemsBuilder, passed fourth as mapper.
   */
  private final Provider<ScheduleFilterItemsBuilder> mapperProvider;

  /**
   * ProfileViewModel_Factory is a Factory of FilterOptionsViewModel and so can fill this provider.
   */
  private final Provider<FilterOptionsViewModel> adapterProvider;

  /**
   * Holds a ComponentsListener, passed sixth as filter.
   */
  private final Provider<ComponentsListener> filterProvider;

  /**
   * Holds the AnalyticsTracker, passed seventh as config.
   */
  private final Provider<AnalyticsTracker> configProvider;

  /**
   * The CoroutineScope is the eighth and last argument.
   */
  private final Provider<CoroutineScope> scopeProvider;

  public SearchViewModel_Factory(Provider<ConflatedEventHolder> repositoryProvider,
      Provider<RowLabelEventRelay> pagerProvider, Provider<Navigator> navigatorProvider,
      Provider<ScheduleFilterItemsBuilder> mapperProvider,
      Provider<FilterOptionsViewModel> adapterProvider,
      Provider<ComponentsListener> filterProvider,
      Provider<AnalyticsTracker> configProvider, Provider<CoroutineScope> scopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pagerProvider = pagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapperProvider = mapperProvider;
    this.adapterProvider = adapterProvider;
    this.filterProvider = filterProvider;
    this.configProvider = configProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SearchViewModel_Factory create(Provider<ConflatedEventHolder> repositoryProvider,
      Provider<RowLabelEventRelay> pagerProvider, Provider<Navigator> navigatorProvider,
      Provider<ScheduleFilterItemsBuilder> mapperProvider,
      Provider<FilterOptionsViewModel> adapterProvider,
      Provider<ComponentsListener> filterProvider,
      Provider<AnalyticsTracker> configProvider, Provider<CoroutineScope> scopeProvider) {
    return new SearchViewModel_Factory(repositoryProvider, pagerProvider, navigatorProvider, mapperProvider, adapterProvider, filterProvider, configProvider, scopeProvider);
  }

  /**
   * Static path for callers holding all eight values. The parameter order is the constructor's
   * order, and the parameter names follow the field names rather than the types.
   */
  public static ScheduleFilterStateMachine newInstance(ConflatedEventHolder repository,
      RowLabelEventRelay pager, Navigator navigator, ScheduleFilterItemsBuilder mapper,
      FilterOptionsViewModel adapter, ComponentsListener filter, AnalyticsTracker config,
      CoroutineScope scope) {
    return new ScheduleFilterStateMachine(repository, pager, navigator, mapper, adapter, filter, config, scope);
  }

  @Override
  public ScheduleFilterStateMachine get() {
    // A provider that throws ends the call before the providers after it run; nothing is cached
    // between calls.
    return newInstance(repositoryProvider.get(), pagerProvider.get(), navigatorProvider.get(), mapperProvider.get(), adapterProvider.get(), filterProvider.get(), configProvider.get(), scopeProvider.get());
  }
}

/*
 * Constructs a ReserveModalStateMachine from fourteen providers. The constructor and create store
 * the providers unchanged, and get() resolves each provider once and passes the fourteen values to
 * newInstance, which forwards them by position to the state machine constructor. Every get()
 * produces a new state machine, and the providers' own scoping decides whether the dependencies
 * inside it are shared between instances. Adding or reordering a dependency means changing the
 * field list, both provider-taking signatures, newInstance and the get() call together.
 */
package schedule;

import android.content.res.Resources;
import analytics.AnalyticsTracker;
import app.checkout.CheckoutPresenter;
import app.core.DispatcherProvider;
import app.repository.AccountRepository;
import app.repository.AgreementRepository;
import app.repository.ClassRepository;
import app.tabs.SettingsHolder;
import app.ui.FlowSource;
import app.ui.NamedBase;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveModalBuilder;
import com.caldano.gritty.ui.reserve.ReserveModalStateMachine;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ReserveViewModelFactory implements Factory<ReserveModalStateMachine> {
  /**
   * The two leading fields are named clockProvider and stateProvider but supply the
   * ClassRepository and the ClassListListener, while the remaining fields are named after their
   * types.
   */
  private final Provider<ClassRepository> clockProvider;

  private final Provider<ClassListListener> stateProvider;

  private final Provider<CheckoutPresenter> checkoutPresenterProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ReserveModalBuilder> reserveModalBuilderProvider;

  /**
   * BooleanStateFlow is resolved through its provider like the rest, so each state machine gets
   * whatever instance that provider returns at get() time.
   */
  private final Provider<BooleanStateFlow> booleanStateFlowProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AgreementRepository> agreementRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<FlowSource<NamedBase>> namedBaseFlowSourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SettingsHolder> settingsHolderProvider;

  /**
   * Parameters follow the field declaration order, which create, newInstance and get() all repeat.
   */
  public ReserveViewModelFactory(Provider<ClassRepository> clockProvider,
      Provider<ClassListListener> stateProvider,
      Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
      Provider<ReserveModalBuilder> reserveModalBuilderProvider,
      Provider<BooleanStateFlow> booleanStateFlowProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FlowSource<NamedBase>> namedBaseFlowSourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SettingsHolder> settingsHolderProvider) {
    // These are assignments only: a null provider is accepted here and surfaces as a
    // NullPointerException when get() first calls it.
    this.clockProvider = clockProvider;
    this.stateProvider = stateProvider;
    this.checkoutPresenterProvider = checkoutPresenterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.reserveModalBuilderProvider = reserveModalBuilderProvider;
    this.booleanStateFlowProvider = booleanStateFlowProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.namedBaseFlowSourceProvider = namedBaseFlowSourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.settingsHolderProvider = settingsHolderProvider;
  }

  /**
   * create simply calls the constructor with the same fourteen providers in the same order.
   */
  public static ReserveViewModelFactory create(Provider<ClassRepository> clockProvider,
      Provider<ClassListListener> stateProvider,
      Provider<CheckoutPresenter> checkoutPresenterProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resourcesProvider,
      Provider<ReserveModalBuilder> reserveModalBuilderProvider,
      Provider<BooleanStateFlow> booleanStateFlowProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<FlowSource<NamedBase>> namedBaseFlowSourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SettingsHolder> settingsHolderProvider) {
    return new ReserveViewModelFactory(clockProvider, stateProvider, checkoutPresenterProvider, dispatcherProvider, resourcesProvider, reserveModalBuilderProvider, booleanStateFlowProvider, accountRepositoryProvider, agreementRepositoryProvider, navigatorProvider, coroutineScopeProvider, namedBaseFlowSourceProvider, analyticsTrackerProvider, settingsHolderProvider)
    ;
  }

  /**
   * The Navigator and the AnalyticsTracker are handed straight to the state machine. The CoroutineScope
   * scope is eleventh and the NamedBase FlowSource is twelfth.
   */
  public static ReserveModalStateMachine newInstance(ClassRepository clockProvider,
      ClassListListener stateProvider, CheckoutPresenter checkoutPresenterProvider,
      DispatcherProvider dispatcherProvider, Resources resourcesProvider,
      ReserveModalBuilder reserveModalBuilderProvider, BooleanStateFlow booleanStateFlowProvider,
      AccountRepository accountRepositoryProvider,
      AgreementRepository agreementRepositoryProvider, Navigator navigatorProvider,
      CoroutineScope coroutineScopeProvider, FlowSource<NamedBase> namedBaseFlowSourceProvider,
      AnalyticsTracker analyticsTrackerProvider, SettingsHolder settingsHolderProvider) {
    // newInstance does no checks, so whatever it receives, including null, goes to the constructor
    // as is.
    return new ReserveModalStateMachine(clockProvider, stateProvider, checkoutPresenterProvider, dispatcherProvider, resourcesProvider, reserveModalBuilderProvider, booleanStateFlowProvider, accountRepositoryProvider, agreementRepositoryProvider, navigatorProvider, coroutineScopeProvider, namedBaseFlowSourceProvider, analyticsTrackerProvider, settingsHolderProvider)
    ;
  }

  @Override
  public ReserveModalStateMachine get() {
    // Arguments are evaluated left to right, so clockProvider.get() runs first and
    // settingsHolderProvider.get() last, and an exception from any provider stops the remaining
    // calls so no state machine is returned. For example, if navigatorProvider.get() throws, the
    // nine earlier providers have already been called and the four after it are not. The compiler
    // matches each value to newInstance's declared parameter types, so swapping two calls fails to
    // build unless one type is assignable to the other.
    return newInstance(clockProvider.get(), stateProvider.get(), checkoutPresenterProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), reserveModalBuilderProvider.get(), booleanStateFlowProvider.get(), accountRepositoryProvider.get(), agreementRepositoryProvider.get(), navigatorProvider.get(), coroutineScopeProvider.get(), namedBaseFlowSourceProvider.get(), analyticsTrackerProvider.get(), settingsHolderProvider.get())
  ;}
}

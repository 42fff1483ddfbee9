/*
 * Creates an AccountPaymentOptionsStateMachine through CreditsModule.provideCreditsPresenter from
 * eight collaborators: a Callback, a CoroutineScope, the account repository, a DispatcherProvider,
 * Resources, a CreditFormatter, the Navigator and a RowLabelEventRelay. get() resolves the eight
 * providers left to right and passes the values, with the module, to the static method. That
 * method throws NullPointerException if the module returns null. ConfigFactory2 also draws its
 * view key from a CreditsModule.
 */
package app.di2;

import android.content.res.Resources;
import app.account.AccountPaymentOptionsStateMachine;
import app.account.Callback;
import app.components2.RowLabelEventRelay;
import app.display.CreditFormatter;
import com.caldano.gritty.ui.navigation.Navigator;
import app.repository.AccountRepository;
import app.core.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleRepositoryFactory implements
    Factory<AccountPaymentOptionsStateMachine> {
  private final CreditsModule module;

  private final Provider<Callback> callback;

  /**
   * The scope comes from outside rather than being created here, so how long it lives is decided
   * wherever it is bound.
   */
  private final Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resources;

  private final Provider<CreditFormatter> creditFormatter;

  private final Provider<Navigator> navigator;

  /**
   * ViewModelFactory3 also takes a RowLabelEventRelay. Whether the two state machines get the same
   * instance depends only on how that type is bound.
   */
  private final Provider<RowLabelEventRelay> rowLabelEventRelay;

  public ScheduleRepositoryFactory(CreditsModule module, Provider<Callback> callback,
      Provider<kotlinx.coroutines.CoroutineScope> coroutineScope, Provider<AccountRepository> accountRepository,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resources,
      Provider<CreditFormatter> creditFormatter, Provider<Navigator> navigator,
      Provider<RowLabelEventRelay> rowLabelEventRelay) {
    this.module = module;
    this.callback = callback;
    this.coroutineScope = coroutineScope;
    this.accountRepository = accountRepository;
    this.dispatcherProvider = dispatcherProvider;
    this.resources = resources;
    this.creditFormatter = creditFormatter;
    this.navigator = navigator;
    this.rowLabelEventRelay = rowLabelEventRelay;
  }

  public static ScheduleRepositoryFactory create(CreditsModule module,
      Provider<Callback> callback, Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      Provider<AccountRepository> accountRepository,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Resources> resources,
      Provider<CreditFormatter> creditFormatter, Provider<Navigator> navigator,
      Provider<RowLabelEventRelay> rowLabelEventRelay) {
    return new ScheduleRepositoryFactory(module, callback, coroutineScope, accountRepository, dispatcherProvider, resources, creditFormatter, navigator, rowLabelEventRelay);
  }

  /**
   * Static entry point for callers that already hold all eight values. It forwards them unchanged,
   * in the same order, to the module and checks only that the result is not null.
   */
  public static AccountPaymentOptionsStateMachine provideScheduleRepository(
      CreditsModule instance, Callback callback, kotlinx.coroutines.CoroutineScope coroutineScope,
      AccountRepository accountRepository, DispatcherProvider dispatcherProvider,
      Resources resources, CreditFormatter creditFormatter, Navigator navigator,
      RowLabelEventRelay rowLabelEventRelay) {
    return Preconditions.checkNotNull(instance.provideCreditsPresenter(callback, coroutineScope, accountRepository, dispatcherProvider, resources, creditFormatter, navigator, rowLabelEventRelay));
  }

  @Override
  public AccountPaymentOptionsStateMachine get() {
    // Each get() triggers a new module call. If any provider throws, the later ones are never
    // asked and nothing is built.
    return provideScheduleRepository(module, callback.get(), coroutineScope.get(), accountRepository.get(), dispatcherProvider.get(), resources.get(), creditFormatter.get(), navigator.get(), rowLabelEventRelay.get());
  }
}

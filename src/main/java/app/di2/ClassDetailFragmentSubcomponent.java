/*
 * Injects AccountPurchasesFragment through an AndroidInjector that Builder creates per fragment
 * instance. Its AccountPurchasesHistoryModule backs ApiConfigFactory, ClassFragmentFactory,
 * RepositoryFactory and ScheduleManagerFactory, and ViewEventLoggerModule is added beyond the
 * shared set.
 */
package app.di2;

import app.ui.RelayProvider;
import app.account.AccountPurchasesFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@ActivityScoped
@RelayModule.GlobalSubscription
@Subcomponent(modules = {AccountPurchasesHistoryModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface ClassDetailFragmentSubcomponent extends AndroidInjector<AccountPurchasesFragment> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<AccountPurchasesFragment> {}
}

package app.di2;

import app.ui.RelayProvider;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.locationselect.YearInReviewDialog;

/**
 * Subcomponent bound to YearInReviewDialog, which Home queues like BirthdayDialog; it declares no members of its own.
 */
@RelayModule.GlobalSubscription
@Subcomponent(modules = {YearInReviewDialogHostModule.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class})
public interface YearInReviewSubcomponent extends AndroidInjector<YearInReviewDialog> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<YearInReviewDialog> {
  }
}

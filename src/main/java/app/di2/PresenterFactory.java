package app.di2;

import ji.e_2;
import ji.i_2;
import ri.a_2;
import ui.locationselect.CountryDialogFragment;
import ui.locationselect.ViewStateListener;

/**
 * Supplies a ViewStateListener made by CountryDialogProvider from a CountryDialogFragment.
 */
public final class PresenterFactory implements e_2<ViewStateListener> {
  private final CountryDialogProvider module;

  private final a_2<CountryDialogFragment> sourceProvider;

  public PresenterFactory(CountryDialogProvider module,
      a_2<CountryDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static PresenterFactory create(CountryDialogProvider module,
      a_2<CountryDialogFragment> sourceProvider) {
    return new PresenterFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link CountryDialogProvider#provideCountryDialogPresenter(CountryDialogFragment)}.
   */
  public static ViewStateListener providePresenter(CountryDialogProvider instance,
      CountryDialogFragment session) {
    // The fragment is passed unchanged to provideCountryDialogPresenter. The result goes through
    // i_2.e.
    return i_2.e(instance.provideCountryDialogPresenter(session));
  }

  @Override
  public ViewStateListener get() {
    // sourceProvider is read on every call. The same fragment provider also feeds
    // PresenterFragmentFactory.
    return providePresenter(module, sourceProvider.get());
  }
}

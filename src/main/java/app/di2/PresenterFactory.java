/*
 * Supplies a ViewStateListener by passing the CountryDialogFragment from sourceProvider to
 * CountryDialogProvider.provideCountryDialogPresenter. get() resolves the fragment and forwards
 * it, with the module, to the static providePresenter, which throws NullPointerException on a null
 * listener. PresenterFragmentFactory uses the same module and fragment provider types but returns
 * a Fragment.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.locationselect.CountryDialogFragment;
import ui.locationselect.ViewStateListener;

public final class PresenterFactory implements Factory<ViewStateListener> {
  private final CountryDialogProvider module;

  private final Provider<CountryDialogFragment> sourceProvider;

  public PresenterFactory(CountryDialogProvider module,
      Provider<CountryDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static PresenterFactory create(CountryDialogProvider module,
      Provider<CountryDialogFragment> sourceProvider) {
    return new PresenterFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link CountryDialogProvider#provideCountryDialogPresenter(CountryDialogFragment)}.
   */
  public static ViewStateListener providePresenter(CountryDialogProvider instance,
      CountryDialogFragment session) {
    // The fragment is passed unchanged to provideCountryDialogPresenter. The result goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryDialogPresenter(session));
  }

  @Override
  public ViewStateListener get() {
    // One provider lookup happens per call, and nothing is cached in the factory.
    return providePresenter(module, sourceProvider.get());
  }
}

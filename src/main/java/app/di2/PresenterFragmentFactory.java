/*
 * Supplies a Fragment by passing the CountryDialogFragment from sourceProvider to
 * CountryDialogProvider.provideFragment. get() resolves the fragment and forwards it, with the
 * module, to the static provideFragment, which throws NullPointerException on a null result. The
 * output is typed as the Fragment base class, so consumers see it only through that type.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.locationselect.CountryDialogFragment;

public final class PresenterFragmentFactory implements Factory<Fragment> {
  private final CountryDialogProvider module;

  private final Provider<CountryDialogFragment> sourceProvider;

  public PresenterFragmentFactory(CountryDialogProvider module,
      Provider<CountryDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Proxies {@link CountryDialogProvider#provideFragment(CountryDialogFragment)}.
   */
  public static Fragment provideFragment(CountryDialogProvider instance, CountryDialogFragment session) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is handed back.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(session));
  }

  public static PresenterFragmentFactory create(CountryDialogProvider module,
      Provider<CountryDialogFragment> sourceProvider) {
    return new PresenterFragmentFactory(module,
        sourceProvider);
  }

  @Override
  public Fragment get() {
    // The dialog fragment is fetched again from sourceProvider on each call.
    return provideFragment(module, sourceProvider.get());
  }
}

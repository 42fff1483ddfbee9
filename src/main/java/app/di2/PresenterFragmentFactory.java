package app.di2;

import androidx.fragment.app.Fragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;
import ui.locationselect.CountryDialogFragment;

/**
 * Supplies the Fragment made by CountryDialogProvider. The dialog fragment is fetched from
 * sourceProvider on each get().
 */
public final class PresenterFragmentFactory implements e_2<Fragment> {
  private final CountryDialogProvider module;

  private final a_2<CountryDialogFragment> sourceProvider;

  public PresenterFragmentFactory(CountryDialogProvider module,
      a_2<CountryDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Proxies {@link CountryDialogProvider#provideFragment(CountryDialogFragment)}.
   */
  public static Fragment provideFragment(CountryDialogProvider instance, CountryDialogFragment session) {
    // The module result passes through i_2.e before it is handed back.
    return i_2.e(instance.provideFragment(session));
  }

  public static PresenterFragmentFactory create(CountryDialogProvider module,
      a_2<CountryDialogFragment> sourceProvider) {
    return new PresenterFragmentFactory(module,
        sourceProvider);
  }

  @Override
  public Fragment get() {
    // Each call reads sourceProvider again, so no instance is kept by this factory.
    return provideFragment(module, sourceProvider.get());
  }
}

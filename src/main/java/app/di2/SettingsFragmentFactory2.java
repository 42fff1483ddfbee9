/*
 * Resolves the TorraTroFragment from sourceProvider when get runs and passes it to the static
 * provideSettingsFragment, which calls provideTorraTroFragment and checks its result.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import torratro.TorraTroFragment;

/**
 * Exposes TorraTroFragment as a plain Fragment via TorraTroModule.
 */
public final class SettingsFragmentFactory2 implements Factory<Fragment> {
  private final TorraTroModule module;

  /**
   * Supplies the fragment; it is read on each get, not stored at construction.
   */
  private final Provider<TorraTroFragment> sourceProvider;

  public SettingsFragmentFactory2(TorraTroModule module,
      Provider<TorraTroFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SettingsFragmentFactory2 create(TorraTroModule module,
      Provider<TorraTroFragment> sourceProvider) {
    return new SettingsFragmentFactory2(module, sourceProvider);
  }

  public static Fragment provideSettingsFragment(TorraTroModule module,
      TorraTroFragment source) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.provideTorraTroFragment(source));
  }

  @Override
  public Fragment get() {
    // A null from the module makes this call throw NullPointerException.
    return provideSettingsFragment(module, sourceProvider.get());
  }
}

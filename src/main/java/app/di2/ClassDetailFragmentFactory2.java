/*
 * Exposes a MultiLocationSelectDialogFragment as a plain Fragment by passing it to
 * LocationSelectorModule.provideLocationSelectorFragment, so consumers that need only a Fragment
 * can be injected from this binding. get resolves the dialog fragment when it is called and
 * delegates to the static provideClassDetailFragment.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.locationselect.MultiLocationSelectDialogFragment;

public final class ClassDetailFragmentFactory2 implements Factory<Fragment> {
  private final LocationSelectorModule module;

  private final Provider<MultiLocationSelectDialogFragment> sourceProvider;

  public ClassDetailFragmentFactory2(LocationSelectorModule module,
      Provider<MultiLocationSelectDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ClassDetailFragmentFactory2 create(LocationSelectorModule module,
      Provider<MultiLocationSelectDialogFragment> sourceProvider) {
    return new ClassDetailFragmentFactory2(module, sourceProvider);
  }

  public static Fragment provideClassDetailFragment(LocationSelectorModule module,
      MultiLocationSelectDialogFragment source) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.provideLocationSelectorFragment(source));
  }

  @Override
  public Fragment get() {
    // A null module result surfaces here as a NullPointerException from the precondition check.
    return provideClassDetailFragment(module, sourceProvider.get());
  }
}

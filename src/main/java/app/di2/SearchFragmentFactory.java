/*
 * Dagger factory turning a LocationSelectDialogFragment into the Fragment binding through
 * LocationSelectorModule2.provideFragment. get() reads the dialog from its provider on each call
 * and passes it to the static method, which null-checks what the module returns.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.locationselect.LocationSelectDialogFragment;

public final class SearchFragmentFactory implements Factory<Fragment> {
  private final LocationSelectorModule2 module;

  /**
   * Supplies the LocationSelectDialogFragment; read on each get() with nothing cached.
   */
  private final Provider<LocationSelectDialogFragment> searchProvider;

  public SearchFragmentFactory(LocationSelectorModule2 module,
      Provider<LocationSelectDialogFragment> searchProvider) {
    this.module = module;
    this.searchProvider = searchProvider;
  }

  public static SearchFragmentFactory create(LocationSelectorModule2 module,
      Provider<LocationSelectDialogFragment> searchProvider) {
    return new SearchFragmentFactory(module, searchProvider);
  }

  public static Fragment provideSearchFragment(LocationSelectorModule2 instance,
      LocationSelectDialogFragment presenter) {
    // The parameter named presenter is the dialog fragment; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    return provideSearchFragment(module, searchProvider.get());
  }
}

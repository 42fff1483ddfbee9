package app.di2;

import androidx.fragment.app.Fragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;
import ui.locationselect.LocationSelectDialogFragment;

/**
 * Yields a Fragment from LocationSelectorModule2.provideFragment, given a
 * LocationSelectDialogFragment.
 */
public final class SearchFragmentFactory implements e_2<Fragment> {
  private final LocationSelectorModule2 module;

  private final a_2<LocationSelectDialogFragment> searchProvider;

  public SearchFragmentFactory(LocationSelectorModule2 module,
      a_2<LocationSelectDialogFragment> searchProvider) {
    this.module = module;
    this.searchProvider = searchProvider;
  }

  public static SearchFragmentFactory create(LocationSelectorModule2 module,
      a_2<LocationSelectDialogFragment> searchProvider) {
    return new SearchFragmentFactory(module, searchProvider);
  }

  /**
   * The parameter named presenter is the dialog fragment; it is forwarded unchanged to
   * provideFragment.
   */
  public static Fragment provideSearchFragment(LocationSelectorModule2 instance,
      LocationSelectDialogFragment presenter) {
    return i_2.e(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    // searchProvider is queried on each call, so the fragment is never held in this factory.
    return provideSearchFragment(module, searchProvider.get());
  }
}

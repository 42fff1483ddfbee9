package app.di2;

import androidx.fragment.app.Fragment;
import schedule.ClassHistoryFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a Fragment from ClassHistoryListModule, given a ClassHistoryFragment.
 */
public final class ProfileFragmentFactory3 implements e_2<Fragment> {
  private final ClassHistoryListModule module;

  private final a_2<ClassHistoryFragment> fragmentProvider;

  public ProfileFragmentFactory3(ClassHistoryListModule module,
      a_2<ClassHistoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ProfileFragmentFactory3 create(ClassHistoryListModule module,
      a_2<ClassHistoryFragment> fragmentProvider) {
    return new ProfileFragmentFactory3(module, fragmentProvider);
  }

  /**
   * The argument named presenter is the ClassHistoryFragment, forwarded unchanged to
   * provideFragment.
   */
  public static Fragment provideProfileFragment(ClassHistoryListModule instance,
      ClassHistoryFragment presenter) {
    return i_2.e(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    // Nothing is cached; fragmentProvider supplies the fragment on every call.
    return provideProfileFragment(module, fragmentProvider.get());
  }
}

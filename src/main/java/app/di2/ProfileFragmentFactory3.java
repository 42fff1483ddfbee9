/*
 * Dagger factory turning a ClassHistoryFragment into the Fragment binding through
 * ClassHistoryListModule.provideFragment. get() reads the fragment from its provider on each call,
 * and the static method passes it on and null-checks what comes back.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import schedule.ClassHistoryFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileFragmentFactory3 implements Factory<Fragment> {
  private final ClassHistoryListModule module;

  /**
   * Read on each get(); no instance is cached here.
   */
  private final Provider<ClassHistoryFragment> fragmentProvider;

  public ProfileFragmentFactory3(ClassHistoryListModule module,
      Provider<ClassHistoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ProfileFragmentFactory3 create(ClassHistoryListModule module,
      Provider<ClassHistoryFragment> fragmentProvider) {
    return new ProfileFragmentFactory3(module, fragmentProvider);
  }

  public static Fragment provideProfileFragment(ClassHistoryListModule instance,
      ClassHistoryFragment presenter) {
    // The parameter named presenter is the ClassHistoryFragment; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }

  @Override
  public Fragment get() {
    return provideProfileFragment(module, fragmentProvider.get());
  }
}

/*
 * Resolves the TelviMexFragment from sourceProvider when get is called and routes it through the
 * static provideMembershipFragment, which performs the module call and the null check.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.telvimex.TelviMexFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes TelviMexFragment as a plain Fragment through FragmentViewModule.provideFragment.
 */
public final class MembershipFragmentFactory implements Factory<Fragment> {
  private final FragmentViewModule module;

  /**
   * Supplies the fragment argument; it is read on every get, not at construction.
   */
  private final Provider<TelviMexFragment> sourceProvider;

  public MembershipFragmentFactory(FragmentViewModule module,
      Provider<TelviMexFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static MembershipFragmentFactory create(FragmentViewModule module,
      Provider<TelviMexFragment> sourceProvider) {
    return new MembershipFragmentFactory(module, sourceProvider);
  }

  public static Fragment provideMembershipFragment(FragmentViewModule module,
      TelviMexFragment source) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(source));
  }

  @Override
  public Fragment get() {
    // A null from provideFragment makes this call throw NullPointerException instead of returning.
    return provideMembershipFragment(module, sourceProvider.get());
  }
}

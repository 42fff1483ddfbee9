/*
 * Turns the Fragment bound in the graph into the Lifecycle returned by
 * FragmentScopeModule.provideLifecycle; get() resolves the Fragment on each call and delegates to
 * the static method.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Derives an Lifecycle value from the current Fragment via FragmentScopeModule.
 */
public final class LifecycleOwnerFactory2 implements Factory<Lifecycle> {
  private final FragmentScopeModule module;

  /**
   * The Fragment is looked up only in get(), so building this factory needs no fragment yet.
   */
  private final Provider<Fragment> fragmentProvider;

  public LifecycleOwnerFactory2(FragmentScopeModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycleOwner(module, fragmentProvider.get());
  }

  public static LifecycleOwnerFactory2 create(FragmentScopeModule module,
      Provider<Fragment> fragmentProvider) {
    return new LifecycleOwnerFactory2(module, fragmentProvider);
  }

  public static Lifecycle provideLifecycleOwner(FragmentScopeModule module,
      Fragment fragment) {
    // NullPointerException is thrown if the module yields no Lifecycle.
    return Preconditions.checkNotNull(module.provideLifecycle(fragment));
  }
}

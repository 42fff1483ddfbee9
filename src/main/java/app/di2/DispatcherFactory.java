/*
 * get() reads the current Fragment binding, passes it to FragmentScopeModule, and returns the
 * scope after a null check; nothing is cached, so what each call returns depends on the module.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a CoroutineScope scoped to a Fragment through provideCoroutineScope.
 */
public final class DispatcherFactory implements Factory<CoroutineScope> {
  private final FragmentScopeModule module;

  /**
   * The Fragment read on each get(); the provider decides which instance that is.
   */
  private final Provider<Fragment> fragmentProvider;

  public DispatcherFactory(FragmentScopeModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static DispatcherFactory create(FragmentScopeModule module,
      Provider<Fragment> fragmentProvider) {
    return new DispatcherFactory(module, fragmentProvider);
  }

  public static CoroutineScope provideDispatcher(FragmentScopeModule instance,
      Fragment fragment) {
    // A null scope from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope(fragment));
  }

  @Override
  public CoroutineScope get() {
    return provideDispatcher(module, fragmentProvider.get());
  }
}

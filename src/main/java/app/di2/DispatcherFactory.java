package app.di2;

import androidx.fragment.app.Fragment;
import kotlinx.coroutines.p0_2;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Yields a p0_2 scoped to a Fragment through provideCoroutineScope.
 */
public final class DispatcherFactory implements e_2<p0_2> {
  private final FragmentScopeModule module;

  private final a_2<Fragment> fragmentProvider;

  public DispatcherFactory(FragmentScopeModule module, a_2<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static DispatcherFactory create(FragmentScopeModule module,
      a_2<Fragment> fragmentProvider) {
    return new DispatcherFactory(module, fragmentProvider);
  }

  /**
   * The fragment passed here determines which scope comes back. It is forwarded unchanged to the
   * module.
   */
  public static p0_2 provideDispatcher(FragmentScopeModule instance,
      Fragment fragment) {
    return i_2.e(instance.provideCoroutineScope(fragment));
  }

  @Override
  public p0_2 get() {
    // The fragment is fetched at call time, so the scope follows whichever fragment the provider
    // yields then.
    return provideDispatcher(module, fragmentProvider.get());
  }
}

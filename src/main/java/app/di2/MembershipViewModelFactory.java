/*
 * Fetches the TelviMexFragment from sourceProvider on each get and passes it to the static
 * provideMembershipViewModel, which runs the module method and rejects a null result.
 */
package app.di2;

import app.telvimex.TelviMexFragment;
import app.telvimex.TelviMexView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds TelviMexView to the TelviMexFragment through FragmentViewModule.provideFragmentCallbacks.
 */
public final class MembershipViewModelFactory implements Factory<TelviMexView> {
  private final FragmentViewModule module;

  /**
   * Queried on every get call rather than once in the constructor.
   */
  private final Provider<TelviMexFragment> sourceProvider;

  public MembershipViewModelFactory(FragmentViewModule module,
      Provider<TelviMexFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static MembershipViewModelFactory create(FragmentViewModule module,
      Provider<TelviMexFragment> sourceProvider) {
    return new MembershipViewModelFactory(module, sourceProvider);
  }

  public static TelviMexView provideMembershipViewModel(FragmentViewModule module,
      TelviMexFragment source) {
    // checkNotNullFromProvides throws a NullPointerException if provideFragmentCallbacks returns
    // null, so injected TelviMexView references are non-null.
    return Preconditions.checkNotNullFromProvides(module.provideFragmentCallbacks(source));
  }

  @Override
  public TelviMexView get() {
    return provideMembershipViewModel(module, sourceProvider.get());
  }
}

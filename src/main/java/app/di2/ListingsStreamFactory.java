/*
 * Supplies a StateConsumer of TorraTroState by passing the TorraTroFragment from sourceProvider to
 * TorraTroModule.provideTorraTroCallbacks, resolving the fragment only when get is called.
 */
package app.di2;

import app.ui.StateConsumer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import torratro.TorraTroFragment;
import torratro.TorraTroState;

/**
 * Binds a StateConsumer of TorraTroState to the TorraTroFragment.
 */
public final class ListingsStreamFactory implements Factory<StateConsumer<TorraTroState>> {
  private final TorraTroModule module;

  private final Provider<TorraTroFragment> sourceProvider;

  public ListingsStreamFactory(TorraTroModule module,
      Provider<TorraTroFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ListingsStreamFactory create(TorraTroModule module,
      Provider<TorraTroFragment> sourceProvider) {
    return new ListingsStreamFactory(module, sourceProvider);
  }

  public static StateConsumer<TorraTroState> provideListingsStream(
      TorraTroModule module, TorraTroFragment source) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // consumer is never handed out as null.
    return Preconditions.checkNotNullFromProvides(module.provideTorraTroCallbacks(source));
  }

  @Override
  public StateConsumer<TorraTroState> get() {
    // Gives the same result as the static provideListingsStream, which takes the fragment directly
    // instead of through a provider.
    return provideListingsStream(module, sourceProvider.get());
  }
}

/*
 * Supplies a StateConsumer of SessionState by passing the ProfileImageDialogFragment from
 * sourceProvider to FragmentStateCallbackModule.provideStateCallback. get() resolves the fragment
 * and hands it, with the module, to the static providePagedList, which throws NullPointerException
 * on a null consumer.
 */
package app.di2;

import app.account.SessionState;
import app.ui.StateConsumer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.locationselect.ProfileImageDialogFragment;

public final class PagedListFactory implements Factory<StateConsumer<SessionState>> {
  private final FragmentStateCallbackModule module;

  /**
   * Source of the ProfileImageDialogFragment, the only input provideStateCallback takes.
   */
  private final Provider<ProfileImageDialogFragment> sourceProvider;

  public PagedListFactory(FragmentStateCallbackModule module,
      Provider<ProfileImageDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static PagedListFactory create(FragmentStateCallbackModule module,
      Provider<ProfileImageDialogFragment> sourceProvider) {
    return new PagedListFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link FragmentStateCallbackModule#provideStateCallback(ProfileImageDialogFragment)}.
   */
  public static StateConsumer<SessionState> providePagedList(
      FragmentStateCallbackModule instance, ProfileImageDialogFragment session) {
    // The fragment is handed to provideStateCallback as given. The consumer passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(session));
  }

  @Override
  public StateConsumer<SessionState> get() {
    // The fragment is looked up again on each call instead of being cached in this factory.
    return providePagedList(module, sourceProvider.get());
  }
}

package app.di2;

import app.account.SessionState;
import app.ui.StateConsumer;
import ji.e_2;
import ji.i_2;
import ri.a_2;
import ui.locationselect.ProfileImageDialogFragment;

/**
 * Supplies a StateConsumer of SessionState, built by FragmentStateCallbackModule from a
 * ProfileImageDialogFragment.
 */
public final class PagedListFactory implements e_2<StateConsumer<SessionState>> {
  private final FragmentStateCallbackModule module;

  private final a_2<ProfileImageDialogFragment> sourceProvider;

  public PagedListFactory(FragmentStateCallbackModule module,
      a_2<ProfileImageDialogFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static PagedListFactory create(FragmentStateCallbackModule module,
      a_2<ProfileImageDialogFragment> sourceProvider) {
    return new PagedListFactory(module,
        sourceProvider);
  }

  /**
   * Proxies {@link FragmentStateCallbackModule#provideStateCallback(ProfileImageDialogFragment)}.
   */
  public static StateConsumer<SessionState> providePagedList(
      FragmentStateCallbackModule instance, ProfileImageDialogFragment session) {
    // The fragment is handed to provideStateCallback as given. The consumer passes through i_2.e.
    return i_2.e(instance.provideStateCallback(session));
  }

  @Override
  public StateConsumer<SessionState> get() {
    // sourceProvider is read anew each call.
    return providePagedList(module, sourceProvider.get());
  }
}

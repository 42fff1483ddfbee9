/*
 * Supplies a CheckInListener by passing the injected ClassHistoryFragment to
 * ClassHistoryListModule.providePresenter; get() resolves the fragment each time and delegates to
 * the static provideScheduler.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.CheckInListener;
import schedule.ClassHistoryFragment;

public final class SchedulerFactory implements Factory<CheckInListener> {
  private final ClassHistoryListModule module;

  /**
   * The fragment is fetched through this provider only when get() runs.
   */
  private final Provider<ClassHistoryFragment> fragmentProvider;

  public SchedulerFactory(ClassHistoryListModule module,
      Provider<ClassHistoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static SchedulerFactory create(ClassHistoryListModule module,
      Provider<ClassHistoryFragment> fragmentProvider) {
    return new SchedulerFactory(module, fragmentProvider);
  }

  public static CheckInListener provideScheduler(ClassHistoryListModule module,
      ClassHistoryFragment fragment) {
    // Throws NullPointerException if providePresenter returns null.
    return Preconditions.checkNotNull(module.providePresenter(fragment));
  }

  @Override
  public CheckInListener get() {
    return provideScheduler(module, fragmentProvider.get());
  }
}

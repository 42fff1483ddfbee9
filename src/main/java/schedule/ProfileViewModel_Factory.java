package schedule;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a FilterOptionsViewModel from lifecycle and scope. SearchViewModel_Factory also takes
 * this type as a dependency.
 */
public final class ProfileViewModel_Factory implements Factory<FilterOptionsViewModel> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ProfileViewModel_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ProfileViewModel_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ProfileViewModel_Factory(lifecycleProvider, scopeProvider);
  }

  /**
   * Argument order is lifecycle then scope, matching the FilterOptionsViewModel constructor.
   */
  public static FilterOptionsViewModel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new FilterOptionsViewModel(lifecycle, scope);
  }

  @Override
  public FilterOptionsViewModel get() {
    // This yields a new relay per call, so consumers only share one if the caller reuses it.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}

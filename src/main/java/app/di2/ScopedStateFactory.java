/*
 * Supplies a BooleanStateFlow2 by passing an androidx Lifecycle and a CoroutineScope to
 * HomeModule.provideHomeLifecycleLogger. get resolves the lifecycle first and the scope second on
 * each call, then delegates to the static provideScopedState, which runs the module method and
 * null-checks its result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import schedule.BooleanStateFlow2;

public final class ScopedStateFactory implements Factory<BooleanStateFlow2> {
  private final HomeModule module;

  private final Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ScopedStateFactory(HomeModule module, Provider<androidx.lifecycle.Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ScopedStateFactory create(HomeModule module,
      Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new ScopedStateFactory(module, lifecycleProvider, scopeProvider);
  }

  public static BooleanStateFlow2 provideScopedState(HomeModule module, androidx.lifecycle.Lifecycle lifecycle,
      CoroutineScope scope) {
    // A null result throws NullPointerException here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(module.provideHomeLifecycleLogger(lifecycle, scope));
  }

  @Override
  public BooleanStateFlow2 get() {
    // Nothing is cached: every call repeats the module call.
    return provideScopedState(module, lifecycleProvider.get(), scopeProvider.get());
  }
}

/*
 * Supplies a ViewedScreen from CreateAccountModule.provideSignUpViewKey; with no other
 * dependencies, get only forwards the module to provideTracker.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory<ViewedScreen> {
  private final CreateAccountModule module;

  public TrackerFactory(CreateAccountModule module) {
    this.module = module;
  }

  public static TrackerFactory create(CreateAccountModule module) {
    return new TrackerFactory(module);
  }

  public static ViewedScreen provideTracker(CreateAccountModule module) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSignUpViewKey());
  }

  @Override
  public ViewedScreen get() {
    return provideTracker(module);
  }
}

/*
 * Builds an AppPreferences from a Context. The Context is pulled from the provider on each get
 * call, never at construction.
 */
package app.core;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A {@link AppPreferences} factory bound to a {@link Context}.
 */
public final class ContextBoundFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  /**
   * Skips the provider, so callers that already hold a Context can build AppPreferences directly.
   */
  public static AppPreferences newInstance(Context context) {
    return new AppPreferences(context);
  }

  /**
   * Each call makes a new AppPreferences, with no caching.
   */
  @Override
  public AppPreferences get() {
    return newInstance(contextProvider.get());
  }
}

/*
 * Builds the ThemeStore by passing a Context and a Gson instance to
 * ThemeModule.provideThemePersistence. get() resolves both providers on each call, Context first,
 * then delegates to the static providePreferences, which can also be called with instances already
 * held.
 */
package app.di2;

import android.content.Context;

import app.tabs.ThemeStore;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonPreferencesFactory implements Factory<ThemeStore> {
  private final ThemeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public GsonPreferencesFactory(ThemeModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static GsonPreferencesFactory create(ThemeModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new GsonPreferencesFactory(module, contextProvider, gsonProvider);
  }

  public static ThemeStore providePreferences(ThemeModule module, Context context,
      Gson gson) {
    // A null ThemeStore from the module throws NullPointerException here, before it can reach any
    // injected field.
    return Preconditions.checkNotNull(module.provideThemePersistence(context, gson));
  }

  @Override
  public ThemeStore get() {
    return providePreferences(module, contextProvider.get(), gsonProvider.get());
  }
}

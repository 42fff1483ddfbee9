/*
 * Supplies a FifthTabStore by passing an Android Context and a Gson instance to
 * MarianaSettingsModule.provideMarianaSettings. get resolves both providers, context first, when
 * it is called and delegates to the static providePreferencesStore, which null-checks the module
 * result.
 */
package app.di2;

import android.content.Context;
import app.tabs.FifthTabStore;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<FifthTabStore> {
  private final MarianaSettingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesStoreFactory(MarianaSettingsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PreferencesStoreFactory create(MarianaSettingsModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PreferencesStoreFactory(module, contextProvider, gsonProvider);
  }

  public static FifthTabStore providePreferencesStore(MarianaSettingsModule module, Context context,
      Gson gson) {
    // A null store from the module throws NullPointerException here, so callers never see it.
    return Preconditions.checkNotNullFromProvides(module.provideMarianaSettings(context, gson));
  }

  @Override
  public FifthTabStore get() {
    // Every get repeats the module call with freshly resolved arguments; this factory holds no
    // store.
    return providePreferencesStore(module, contextProvider.get(), gsonProvider.get());
  }
}

package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ViewedScreen key for the purchased-addons screen from TorraTroModule. It is
 * distinct from the credits key in ConfigFactory2.
 */
public final class AltConfigFactory implements Factory<ViewedScreen> {
  private final TorraTroModule module;

  public AltConfigFactory(TorraTroModule module) {
    this.module = module;
  }

  public static AltConfigFactory create(TorraTroModule module) {
    return new AltConfigFactory(module);
  }

  public static ViewedScreen provideAltConfig(TorraTroModule instance) {
    // A null key raises at injection time.
    return Preconditions.checkNotNull(instance.provideAddonsViewKey());
  }

  @Override
  public ViewedScreen get() {
    return provideAltConfig(module);
  }
}

/*
 * Produces the PelriVanClient by handing the Resources from its provider to
 * PelriVanModule.providePelriVanClient; the static method lets a client be built from a Resources
 * already in hand.
 */
package app.di2;

import android.content.res.Resources;

import com.pelrivan.PelriVanClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PelriVanClient; the only input is the app Resources.
 */
public final class PelriVanClientFactory implements Factory<PelriVanClient> {
  private final PelriVanModule module;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the provider rather than Resources itself, so no lookup happens until get() runs.
   */
  public PelriVanClientFactory(PelriVanModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static PelriVanClientFactory create(PelriVanModule module,
      Provider<Resources> resourcesProvider) {
    return new PelriVanClientFactory(module, resourcesProvider);
  }

  public static PelriVanClient providePelriVanClient(PelriVanModule module,
      Resources resources) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.providePelriVanClient(resources));
  }

  @Override
  public PelriVanClient get() {
    return providePelriVanClient(module, resourcesProvider.get());
  }
}

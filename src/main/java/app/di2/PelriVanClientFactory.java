package app.di2;

import android.content.res.Resources;

import com.pelrivan.j_2;
import di.InjectProvider;
import di.Preconditions;
import inject.Provider;

/**
 * Supplies the PelriVan j_2 client; the only input is the app Resources.
 */
public final class PelriVanClientFactory implements InjectProvider<j_2> {
  private final PelriVanModule module;

  private final Provider<Resources> resourcesProvider;

  public PelriVanClientFactory(PelriVanModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static PelriVanClientFactory create(PelriVanModule module,
      Provider<Resources> resourcesProvider) {
    return new PelriVanClientFactory(module, resourcesProvider);
  }

  public static j_2 providePelriVanClient(PelriVanModule module,
      Resources resources) {
    // The client is built from Resources by the module. A null client throws at injection.
    return Preconditions.checkNotNull(module.providePelriVanClient(resources));
  }

  @Override
  public j_2 get() {
    // A new client is requested per call unless the binding is scoped.
    return providePelriVanClient(module, resourcesProvider.get());
  }
}

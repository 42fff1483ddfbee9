/*
 * Exposes a VisibilityRelay as a FlowSource of VisibilityState by passing it to
 * RelayModule.asLocationInput; get resolves the relay from sourceProvider each time and delegates
 * to provideCatalogList.
 */
package app.di2;

import app.ui.FlowSource;
import app.ui.VisibilityRelay;
import app.ui.VisibilityState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogListFactory implements Factory<FlowSource<VisibilityState>> {
  private final RelayModule module;

  /**
   * Supplies the relay argument; it is not read until get is called.
   */
  private final Provider<VisibilityRelay> sourceProvider;

  public CatalogListFactory(RelayModule module, Provider<VisibilityRelay> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static CatalogListFactory create(RelayModule module,
      Provider<VisibilityRelay> sourceProvider) {
    return new CatalogListFactory(module, sourceProvider);
  }

  public static FlowSource<VisibilityState> provideCatalogList(RelayModule module,
      VisibilityRelay source) {
    // The result is wrapped by Preconditions.checkNotNullFromProvides before it is handed out.
    return Preconditions.checkNotNullFromProvides(module.asLocationInput(source));
  }

  @Override
  public FlowSource<VisibilityState> get() {
    // No caching happens here: each get repeats the module call with whatever relay the provider
    // returns at that moment.
    return provideCatalogList(module, sourceProvider.get());
  }
}

/*
 * Provides ProductSectionBuilder objects built from Android Resources. Each get() reads the
 * resources provider once and constructs a new builder. newInstance does the same construction for
 * callers that already hold Resources.
 */
package app.checkout;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<ProductSectionBuilder> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProductSectionBuilder get() {
    return newInstance(resourcesProvider.get());
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }

  public static ProductSectionBuilder newInstance(Resources resources) {
    return new ProductSectionBuilder(resources);
  }
}

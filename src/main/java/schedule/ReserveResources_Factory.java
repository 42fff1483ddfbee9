/*
 * Builds a ReservationComponentBuilder from Resources alone. Each get() reads the resources
 * provider once and constructs a new builder, the type that ReserveScreenViewModel_Factory's
 * holderProvider supplies.
 */
package schedule;

import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReserveResources_Factory implements Factory<ReservationComponentBuilder> {
  private final Provider<Resources> resourcesProvider;

  public ReserveResources_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ReserveResources_Factory create(Provider<Resources> resourcesProvider) {
    return new ReserveResources_Factory(resourcesProvider);
  }

  /**
   * Lets a caller that already holds Resources skip the provider.
   */
  public static ReservationComponentBuilder newInstance(Resources resources) {
    return new ReservationComponentBuilder(resources);
  }

  @Override
  public ReservationComponentBuilder get() {
    return newInstance(resourcesProvider.get());
  }
}

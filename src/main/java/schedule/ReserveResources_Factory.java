package schedule;

import android.content.res.Resources;

import ri.a_2;
import ji.e_2;

/**
 * Builds a ReservationComponentBuilder from Resources alone.
 */
public final class ReserveResources_Factory implements e_2<ReservationComponentBuilder> {
  private final a_2<Resources> resourcesProvider;

  public ReserveResources_Factory(a_2<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ReserveResources_Factory create(a_2<Resources> resourcesProvider) {
    return new ReserveResources_Factory(resourcesProvider);
  }

  public static ReservationComponentBuilder newInstance(Resources resources) {
    return new ReservationComponentBuilder(resources);
  }

  @Override
  public ReservationComponentBuilder get() {
    // Resources are read anew on every call, so every call yields a new builder.
    return newInstance(resourcesProvider.get());
  }
}

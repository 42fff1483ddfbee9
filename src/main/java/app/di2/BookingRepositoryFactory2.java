/*
 * Adapts the HomeFragment into a CheckInActionListener through HomeModule.provideHomeCallbacks,
 * resolving the fragment from sourceProvider on each get call.
 */
package app.di2;

import app.checkin.action.CheckInActionListener;
import app.checkin.action.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BookingRepositoryFactory2 implements Factory<CheckInActionListener> {
  private final HomeModule module;

  private final Provider<HomeFragment> sourceProvider;

  public BookingRepositoryFactory2(HomeModule module, Provider<HomeFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static BookingRepositoryFactory2 create(HomeModule module,
      Provider<HomeFragment> sourceProvider) {
    return new BookingRepositoryFactory2(module, sourceProvider);
  }

  public static CheckInActionListener provideBookingRepository(HomeModule module,
      HomeFragment source) {
    // checkNotNullFromProvides throws a NullPointerException when provideHomeCallbacks returns
    // null, so the listener that reaches injection sites is never null.
    return Preconditions.checkNotNullFromProvides(module.provideHomeCallbacks(source));
  }

  @Override
  public CheckInActionListener get() {
    // The fragment is looked up only when get is called, not when the factory is created.
    return provideBookingRepository(module, sourceProvider.get());
  }
}

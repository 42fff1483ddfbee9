package app.checkout;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<ReservationMapper> {
  @Override
  public ReservationMapper get() {
    return newInstance();
  }

  public static NoArgFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ReservationMapper newInstance() {
    return new ReservationMapper();
  }

  /**
   * The holder class defers creating the singleton to the first getInstance call. get() still
   * returns a new ReservationMapper every time.
   */
  private static final class InstanceHolder {
    private static final NoArgFactory INSTANCE = new NoArgFactory();
  }
}

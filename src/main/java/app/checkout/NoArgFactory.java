package app.checkout;

import di.InjectProvider;

public final class NoArgFactory implements InjectProvider<ScheduleAction> {
  @Override
  public ScheduleAction get() {
    return newInstance();
  }

  public static NoArgFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleAction newInstance() {
    return new ScheduleAction();
  }

  /**
   * The holder class defers creating the singleton to the first getInstance call. get() still
   * returns a new ScheduleAction every time.
   */
  private static final class InstanceHolder {
    private static final NoArgFactory INSTANCE = new NoArgFactory();
  }
}

/*
 * Supplies ScheduleFilterItemsBuilder objects with no inputs: one lazily held factory instance,
 * while every get() or newInstance() call builds a new builder.
 */
package schedule;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<ScheduleFilterItemsBuilder> {
  public static NoArgFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ScheduleFilterItemsBuilder newInstance() {
    return new ScheduleFilterItemsBuilder();
  }

  @Override
  public ScheduleFilterItemsBuilder get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final NoArgFactory INSTANCE = new NoArgFactory();
  }
}

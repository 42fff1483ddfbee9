/*
 * getInstance returns one factory object, created when the holder class first initializes, while
 * newInstance() constructs a fresh PackageInfoHelper each time, so any sharing must come from the
 * caller's scoping.
 */
package schedule;

import com.caldano.gritty.ui.reserve.PackageInfoHelper;
import dagger.internal.Factory;

/**
 * Shared factory that returns a new PackageInfoHelper on every get().
 */
public final class ReserveStateFactory implements Factory<PackageInfoHelper> {
  public static ReserveStateFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static PackageInfoHelper newInstance() {
    return new PackageInfoHelper();
  }

  @Override
  public PackageInfoHelper get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ReserveStateFactory INSTANCE = new ReserveStateFactory();
  }
}

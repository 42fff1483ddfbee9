package schedule;

import com.caldano.gritty.ui.reserve.ReserveSessionState;
import factory.InjectProvider;

/**
 * Shared factory that returns a new ReserveSessionState on every get().
 */
public final class ReserveStateFactory implements InjectProvider<ReserveSessionState> {
  public static ReserveStateFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ReserveSessionState newInstance() {
    return new ReserveSessionState();
  }

  @Override
  public ReserveSessionState get() {
    return newInstance();
  }

  /**
   * Lazily created singleton through class initialization, which the JVM makes thread-safe.
   */
  private static final class SingletonHolder {
    private static final ReserveStateFactory INSTANCE = new ReserveStateFactory();
  }
}

/*
 * Static setters for a ClassDetailFragment in the reserve package, so the three fields they write
 * must be public. Each method writes a different field and stores its argument unchecked.
 */
package schedule;

import app.components.ComponentViewHolderFactory;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.reserve.ClassDetailFragment;
import com.caldano.gritty.ui.reserve.ClassDetailStateMachine;

public final class ReserveDetailFragmentInjector {
  /**
   * Writes the ClassDetailStateMachine, while injectRouter writes the ComponentViewHolderFactory.
   */
  public static void injectNavigator(ClassDetailFragment instance,
      ClassDetailStateMachine classDetailStateMachine) {
    instance.classDetailStateMachine = classDetailStateMachine;
  }

  public static void injectRouter(ClassDetailFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectEventLogger(ClassDetailFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}

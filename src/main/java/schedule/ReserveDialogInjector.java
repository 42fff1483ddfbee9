/*
 * Two static setters give a ReserveConfirmationCheckedInFragment its ComponentViewHolderFactory
 * and its state machine. The fragment is in the reserve package, so those fields must be public.
 * The setters write different fields and can run in either order.
 */
package schedule;

import app.components.ComponentViewHolderFactory;

import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInFragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationCheckedInStateMachine;

public final class ReserveDialogInjector {
  public static void injectNavigator(ReserveConfirmationCheckedInFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectPresenter(ReserveConfirmationCheckedInFragment instance,
      ReserveConfirmationCheckedInStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }
}

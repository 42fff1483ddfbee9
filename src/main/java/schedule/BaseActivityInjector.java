/*
 * Static setters that each assign one dependency to a field of a FilterOptionsFragment, which is
 * in this package. The three write distinct fields, so they may run in any order, and a null
 * argument is stored unchecked.
 */
package schedule;

import app.components.ComponentViewHolderFactory;
import app.tabs.ThemeStore;

public final class BaseActivityInjector {

  public static void injectNavigator(FilterOptionsFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectPresenter(FilterOptionsFragment instance,
      FilterOptionsStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectLogger(FilterOptionsFragment instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }
}

/*
 * Static setters for a ScheduleFilterFragment in this package, each assigning one distinct field,
 * so calls can run in any order. injectPresenter supplies the state machine that
 * SearchViewModel_Factory builds.
 */
package schedule;

import app.components.ComponentViewHolderFactory;
import app.tabs.ThemeStore;

public final class SettingsInjector {

  public static void injectNavigator(ScheduleFilterFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectPresenter(ScheduleFilterFragment instance,
      ScheduleFilterStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectLogger(ScheduleFilterFragment instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }
}

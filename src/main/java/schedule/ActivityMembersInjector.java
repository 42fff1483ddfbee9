/*
 * Two static setters assign a ClassListFragment's state machine and component factory; each
 * overwrites its field directly, so a later call replaces the earlier value.
 */
package schedule;

import app.components.ComponentViewHolderFactory;

public final class ActivityMembersInjector {
  public static void injectPresenter(ClassListFragment classListFragment,
      ClassListStateMachine presenter) {
    classListFragment.classListStateMachine = presenter;
  }

  public static void injectRouter(ClassListFragment classListFragment,
      ComponentViewHolderFactory router) {
    classListFragment.componentFactory = router;
  }
}

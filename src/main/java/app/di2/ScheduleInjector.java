package app.di2;

import app.checkin.action.HomeStateMachine;
import hi.b_2;

/**
 * Injector for HomeStateMachine. Its builder extends b_2.a_2 for the same type.
 */
public interface ScheduleInjector extends b_2<HomeStateMachine> {
  interface ScheduleInjectorBuilder extends b_2.a_2<HomeStateMachine> {
  }
}

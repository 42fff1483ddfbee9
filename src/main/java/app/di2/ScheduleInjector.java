package app.di2;

import app.checkin.action.HomeStateMachine;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injector for HomeStateMachine. Its builder extends AndroidInjector.Factory for the same type.
 */
@Subcomponent
public interface ScheduleInjector extends AndroidInjector<HomeStateMachine> {
  @Subcomponent.Factory
  interface ScheduleInjectorBuilder extends AndroidInjector.Factory<HomeStateMachine> {
  }
}

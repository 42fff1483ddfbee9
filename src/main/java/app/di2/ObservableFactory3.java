/*
 * Turns an EventFlowPresenter into a FlowSource of LocationEvent through RelayModule.asCartInput.
 * get() resolves the presenter and delegates to the static provide method, which throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.FlowSource;
import ui.locationselect.EventFlowPresenter;
import ui.locationselect.LocationEvent;
import javax.inject.Provider;

public final class ObservableFactory3 implements Factory<FlowSource<LocationEvent>> {
  private final RelayModule module;

  private final Provider<EventFlowPresenter> presenter;

  public ObservableFactory3(RelayModule module, Provider<EventFlowPresenter> presenter) {
    this.module = module;
    this.presenter = presenter;
  }

  public static ObservableFactory3 create(RelayModule module,
      Provider<EventFlowPresenter> presenter) {
    return new ObservableFactory3(module, presenter);
  }

  public static FlowSource<LocationEvent> provideObservable(RelayModule instance,
      EventFlowPresenter presenter) {
    return Preconditions.checkNotNull(instance.asCartInput(presenter));
  }

  @Override
  public FlowSource<LocationEvent> get() {
    // The presenter is requested on each call, because this class caches nothing.
    return provideObservable(module, presenter.get());
  }
}

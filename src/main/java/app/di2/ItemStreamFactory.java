/*
 * Exposes a ScopedFlowHolder as a FlowSource of PerformanceTrackingToggleState. get() resolves the
 * holder and passes it to RelayModule.asEventInput, much as the advertisement stream factory feeds
 * asAdvertisementInput.
 */
package app.di2;

import app.components.PerformanceTrackingToggleState;
import app.components.ScopedFlowHolder;
import app.ui.FlowSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemStreamFactory implements Factory<FlowSource<PerformanceTrackingToggleState>> {
  private final RelayModule module;

  /**
   * Supplies the ScopedFlowHolder that becomes the stream's source; it is resolved again each time
   * get() runs.
   */
  private final Provider<ScopedFlowHolder> sourceProvider;

  public ItemStreamFactory(RelayModule module, Provider<ScopedFlowHolder> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ItemStreamFactory create(RelayModule module,
      Provider<ScopedFlowHolder> sourceProvider) {
    return new ItemStreamFactory(module, sourceProvider);
  }

  public static FlowSource<PerformanceTrackingToggleState> provideItemStream(RelayModule module,
      ScopedFlowHolder source) {
    // A null stream from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.asEventInput(source));
  }

  @Override
  public FlowSource<PerformanceTrackingToggleState> get() {
    return provideItemStream(module, sourceProvider.get());
  }
}

/*
 * Presents a VisibilityRelay as a MessageSink of VisibilityState through
 * RelayModule.asLocationOutput. get() resolves the relay and passes it, with the module, to the
 * static method, which throws NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.MessageSink;
import app.ui.VisibilityState;
import app.ui.VisibilityRelay;
import javax.inject.Provider;

public final class SubjectFactory implements Factory<MessageSink<VisibilityState>> {
  private final RelayModule module;

  /**
   * ObservableFactory3 uses the same RelayModule type to produce a FlowSource, while this factory
   * produces a MessageSink.
   */
  private final Provider<VisibilityRelay> relay;

  public SubjectFactory(RelayModule module, Provider<VisibilityRelay> relay) {
    this.module = module;
    this.relay = relay;
  }

  public static SubjectFactory create(RelayModule module, Provider<VisibilityRelay> relay) {
    return new SubjectFactory(module, relay);
  }

  public static MessageSink<VisibilityState> provideSubject(RelayModule instance,
      VisibilityRelay relay) {
    return Preconditions.checkNotNull(instance.asLocationOutput(relay));
  }

  @Override
  public MessageSink<VisibilityState> get() {
    return provideSubject(module, relay.get());
  }
}

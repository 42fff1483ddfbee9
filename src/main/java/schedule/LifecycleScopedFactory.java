/*
 * Creates a CheckInStateFlow on demand: get() pulls one Lifecycle and one CoroutineScope from the
 * stored providers and passes them to newInstance, which calls the constructor. Nothing is cached,
 * and create and the constructor only store the providers, so a null provider fails on the first
 * get().
 */
package schedule;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a CheckInStateFlow from an Lifecycle and a CoroutineScope, taken in that order.
 */
public final class LifecycleScopedFactory implements Factory<CheckInStateFlow> {
  private final Provider<Lifecycle> owner;

  private final Provider<CoroutineScope> dispatcher;

  public LifecycleScopedFactory(Provider<Lifecycle> owner, Provider<CoroutineScope> dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }

  public static LifecycleScopedFactory create(Provider<Lifecycle> owner, Provider<CoroutineScope> dispatcher) {
    return new LifecycleScopedFactory(owner, dispatcher);
  }

  public static CheckInStateFlow newInstance(Lifecycle owner, CoroutineScope dispatcher) {
    return new CheckInStateFlow(owner, dispatcher);
  }

  @Override
  public CheckInStateFlow get() {
    return newInstance(owner.get(), dispatcher.get());
  }
}

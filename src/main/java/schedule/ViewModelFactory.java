/*
 * Resolves a Lifecycle and a CoroutineScope from the two stored providers on each get() and passes
 * them, in that order, to newInstance, which calls the ConflatedEventHolder constructor. create
 * and the constructor only keep the providers, so a null provider surfaces as a
 * NullPointerException on the first get().
 */
package schedule;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ConflatedEventHolder from an Lifecycle and a CoroutineScope. Each get() creates a new instance.
 */
public final class ViewModelFactory implements Factory<ConflatedEventHolder> {
  private final Provider<Lifecycle> owner;

  private final Provider<CoroutineScope> dispatcher;

  public ViewModelFactory(Provider<Lifecycle> owner, Provider<CoroutineScope> dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }

  public static ViewModelFactory create(Provider<Lifecycle> owner, Provider<CoroutineScope> dispatcher) {
    return new ViewModelFactory(owner, dispatcher);
  }

  public static ConflatedEventHolder newInstance(Lifecycle owner, CoroutineScope dispatcher) {
    return new ConflatedEventHolder(owner, dispatcher);
  }

  @Override
  public ConflatedEventHolder get() {
    return newInstance(owner.get(), dispatcher.get());
  }
}

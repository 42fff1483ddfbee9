package schedule;

import androidx.lifecycle.Lifecycle;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ValueStateFlow from an Lifecycle and a CoroutineScope. It has the same shape as LifecycleScopedFactory
 * but a different product type.
 */
public final class DetailsViewModelFactory implements Factory<ValueStateFlow> {
  private final Provider<Lifecycle> owner;

  private final Provider<CoroutineScope> dispatcher;

  public DetailsViewModelFactory(Provider<Lifecycle> owner, Provider<CoroutineScope> dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }

  public static DetailsViewModelFactory create(Provider<Lifecycle> owner, Provider<CoroutineScope> dispatcher) {
    return new DetailsViewModelFactory(owner, dispatcher);
  }

  public static ValueStateFlow newInstance(Lifecycle owner, CoroutineScope dispatcher) {
    return new ValueStateFlow(owner, dispatcher);
  }

  @Override
  public ValueStateFlow get() {
    return newInstance(owner.get(), dispatcher.get());
  }
}

package schedule;

import androidx.lifecycle.m_2;
import kotlinx.coroutines.p0_2;
import factory.InjectProvider;
import inject.Provider;

/**
 * Builds a ValueStateFlow from an m_2 and a p0_2. It has the same shape as LifecycleScopedFactory
 * but a different product type.
 */
public final class DetailsViewModelFactory implements InjectProvider<ValueStateFlow> {
  private final Provider<m_2> owner;

  private final Provider<p0_2> dispatcher;

  public DetailsViewModelFactory(Provider<m_2> owner, Provider<p0_2> dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }

  public static DetailsViewModelFactory create(Provider<m_2> owner, Provider<p0_2> dispatcher) {
    return new DetailsViewModelFactory(owner, dispatcher);
  }

  public static ValueStateFlow newInstance(m_2 owner, p0_2 dispatcher) {
    return new ValueStateFlow(owner, dispatcher);
  }

  @Override
  public ValueStateFlow get() {
    return newInstance(owner.get(), dispatcher.get());
  }
}

package schedule;

import androidx.lifecycle.m_2;
import kotlinx.coroutines.p0_2;
import factory.InjectProvider;
import inject.Provider;

/**
 * Builds a DetailsViewModel from an m_2 and a p0_2, taken in that order.
 */
public final class LifecycleScopedFactory implements InjectProvider<DetailsViewModel> {
  private final Provider<m_2> owner;

  private final Provider<p0_2> dispatcher;

  public LifecycleScopedFactory(Provider<m_2> owner, Provider<p0_2> dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }

  public static LifecycleScopedFactory create(Provider<m_2> owner, Provider<p0_2> dispatcher) {
    return new LifecycleScopedFactory(owner, dispatcher);
  }

  public static DetailsViewModel newInstance(m_2 owner, p0_2 dispatcher) {
    return new DetailsViewModel(owner, dispatcher);
  }

  @Override
  public DetailsViewModel get() {
    return newInstance(owner.get(), dispatcher.get());
  }
}

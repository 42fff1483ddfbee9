package schedule;

import androidx.lifecycle.m_2;
import kotlinx.coroutines.p0_2;
import factory.InjectProvider;
import inject.Provider;

/**
 * Builds a ConflatedEventHolder from an m_2 and a p0_2. Each get() creates a new instance.
 */
public final class ViewModelFactory implements InjectProvider<ConflatedEventHolder> {
  private final Provider<m_2> owner;

  private final Provider<p0_2> dispatcher;

  public ViewModelFactory(Provider<m_2> owner, Provider<p0_2> dispatcher) {
    this.owner = owner;
    this.dispatcher = dispatcher;
  }

  public static ViewModelFactory create(Provider<m_2> owner, Provider<p0_2> dispatcher) {
    return new ViewModelFactory(owner, dispatcher);
  }

  public static ConflatedEventHolder newInstance(m_2 owner, p0_2 dispatcher) {
    return new ConflatedEventHolder(owner, dispatcher);
  }

  @Override
  public ConflatedEventHolder get() {
    return newInstance(owner.get(), dispatcher.get());
  }
}

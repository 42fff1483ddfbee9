package app.di2;

import androidx.lifecycle.m_2;
import app.components.ComponentFlowHolder;
import ji.e_2;
import ji.i_2;
import kotlinx.coroutines.p0_2;
import ri.a_2;

/**
 * Creates a ComponentFlowHolder through newStateRelay. Both inputs are fetched per call, so each
 * get() may yield a new holder.
 */
public final class ViewModelFactory5 implements e_2<ComponentFlowHolder> {
  private final RelayModule module;

  private final a_2<p0_2> dispatcherProvider;

  private final a_2<m_2> lifecycleProvider;

  public ViewModelFactory5(RelayModule module, a_2<p0_2> dispatcherProvider,
      a_2<m_2> lifecycleProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ViewModelFactory5 create(RelayModule module,
      a_2<p0_2> dispatcherProvider, a_2<m_2> lifecycleProvider) {
    return new ViewModelFactory5(module, dispatcherProvider, lifecycleProvider);
  }

  /**
   * The parameters are values, not providers, despite their names. Order is p0_2 first and m_2
   * second, matching newStateRelay.
   */
  public static ComponentFlowHolder provideViewModel(RelayModule instance,
      p0_2 dispatcherProvider, m_2 lifecycleProvider) {
    return i_2.e(instance.newStateRelay(dispatcherProvider, lifecycleProvider));
  }

  @Override
  public ComponentFlowHolder get() {
    // Provider fields are read in the same order as the newStateRelay parameters.
    return provideViewModel(module, dispatcherProvider.get(), lifecycleProvider.get());
  }
}

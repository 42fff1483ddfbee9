package app.di2;

import ji.e_2;
import ji.i_2;
import app.ui.MessageSource;
import ri.a_2;
import app.components2.RowLabelEventRelay;

/**
 * Exposes a RowLabelEventRelay as a source of RowLabelSelected events via asRowSelectedInput.
 */
public final class ResultsFactory implements e_2<MessageSource<RowLabelEventRelay.Event.RowLabelSelected>> {
  private final RelayModule module;

  private final a_2<RowLabelEventRelay> provider;

  public ResultsFactory(RelayModule module, a_2<RowLabelEventRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The relay is forwarded unchanged to asRowSelectedInput; only the module decides what the
   * source emits.
   */
  public static MessageSource<RowLabelEventRelay.Event.RowLabelSelected> provideResults(RelayModule instance,
      RowLabelEventRelay relay) {
    return i_2.e(instance.asRowSelectedInput(relay));
  }

  public static ResultsFactory create(RelayModule module,
      a_2<RowLabelEventRelay> provider) {
    return new ResultsFactory(module, provider);
  }

  @Override
  public MessageSource<RowLabelEventRelay.Event.RowLabelSelected> get() {
    // The relay is fetched on every call rather than held here.
    return provideResults(module, provider.get());
  }
}

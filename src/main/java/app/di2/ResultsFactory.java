/*
 * Dagger factory that exposes a RowLabelEventRelay as a MessageSource of RowLabelSelected events
 * through RelayModule.asRowSelectedInput. get() reads the relay from its provider on each call,
 * and the static method returns the module's result after a null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.MessageSource;
import javax.inject.Provider;
import app.components2.RowLabelEventRelay;

public final class ResultsFactory implements Factory<MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>> {
  private final RelayModule module;

  /**
   * Supplies the RowLabelEventRelay; nothing is cached between get() calls.
   */
  private final Provider<RowLabelEventRelay> provider;

  public ResultsFactory(RelayModule module, Provider<RowLabelEventRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static MessageSource<RowLabelEventRelay.Companion.RowLabelSelected> provideResults(RelayModule instance,
      RowLabelEventRelay relay) {
    // Throws NullPointerException if asRowSelectedInput returns null.
    return Preconditions.checkNotNullFromProvides(instance.asRowSelectedInput(relay));
  }

  public static ResultsFactory create(RelayModule module,
      Provider<RowLabelEventRelay> provider) {
    return new ResultsFactory(module, provider);
  }

  @Override
  public MessageSource<RowLabelEventRelay.Companion.RowLabelSelected> get() {
    return provideResults(module, provider.get());
  }
}

/*
 * Supplies a MutableStateFlow of GiftCardOptions from RelayModule.newGiftCardState; there are no
 * other dependencies, so get just forwards the module.
 */
package app.di2;

import com.caldano.gritty.repository.models.GiftCardOptions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftCardOptionsFlowFactory implements Factory<kotlinx.coroutines.flow.MutableStateFlow<GiftCardOptions>> {
  private final RelayModule module;

  public GiftCardOptionsFlowFactory(RelayModule module) {
    this.module = module;
  }

  public static GiftCardOptionsFlowFactory create(RelayModule module) {
    return new GiftCardOptionsFlowFactory(module);
  }

  public static kotlinx.coroutines.flow.MutableStateFlow<GiftCardOptions> provideGiftCardOptionsFlow(RelayModule module) {
    return Preconditions.checkNotNullFromProvides(module.newGiftCardState());
  }

  @Override
  public kotlinx.coroutines.flow.MutableStateFlow<GiftCardOptions> get() {
    // Each get repeats the newGiftCardState call; this factory keeps no instance of its own, and a
    // null result throws NullPointerException.
    return provideGiftCardOptionsFlow(module);
  }
}

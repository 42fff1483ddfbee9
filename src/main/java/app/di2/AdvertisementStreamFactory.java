/*
 * Adapts an AdvertisementListAdapter into a MessageSource of Advertisement. get() pulls the
 * adapter from its provider and hands it to RelayModule.asAdvertisementInput through the static
 * provide method, which can also be called directly with an adapter already in hand.
 */
package app.di2;

import app.components.AdvertisementListAdapter;
import app.ui.MessageSource;
import com.caldano.gritty.repository.models.Advertisement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisementStreamFactory implements Factory<MessageSource<Advertisement>> {
  private final RelayModule module;

  private final Provider<AdvertisementListAdapter> sourceProvider;

  public AdvertisementStreamFactory(RelayModule module,
      Provider<AdvertisementListAdapter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessageSource<Advertisement> get() {
    return provideAdvertisementStream(module, sourceProvider.get());
  }

  public static MessageSource<Advertisement> provideAdvertisementStream(RelayModule module,
      AdvertisementListAdapter source) {
    // Dagger's checkNotNull throws NullPointerException if the module returns null, so a null
    // stream fails here instead of at whatever consumes it.
    return Preconditions.checkNotNull(module.asAdvertisementInput(source));
  }

  public static AdvertisementStreamFactory create(RelayModule module,
      Provider<AdvertisementListAdapter> sourceProvider) {
    return new AdvertisementStreamFactory(module, sourceProvider);
  }
}

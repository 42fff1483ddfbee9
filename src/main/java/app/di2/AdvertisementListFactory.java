/*
 * Supplies a MessageSender<Advertisement> by handing the AdvertisementListAdapter from its
 * provider to RelayModule.asAdvertisementOutput. The static create wraps a module and a provider.
 * get resolves the adapter and calls the static provideAdvertisements, which can also be called
 * with an adapter already in hand.
 */
package app.di2;

import app.components.AdvertisementListAdapter;
import app.ui.MessageSender;
import com.caldano.gritty.repository.models.Advertisement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisementListFactory implements Factory<MessageSender<Advertisement>> {
    private final RelayModule module;
    private final Provider<AdvertisementListAdapter> provider;

    public AdvertisementListFactory(RelayModule module, Provider<AdvertisementListAdapter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MessageSender<Advertisement> provideAdvertisements(RelayModule instance, AdvertisementListAdapter adapter) {
        // checkNotNullFromProvides throws NullPointerException if asAdvertisementOutput returns
        // null, so a null sender is never injected.
        return Preconditions.checkNotNullFromProvides(instance.asAdvertisementOutput(adapter));
    }

    public static AdvertisementListFactory create(RelayModule module, Provider<AdvertisementListAdapter> provider) {
        return new AdvertisementListFactory(module, provider);
    }

    @Override
    public MessageSender<Advertisement> get() {
        return provideAdvertisements(this.module, this.provider.get());
    }
}

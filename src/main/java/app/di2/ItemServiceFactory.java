/*
 * Supplies a StateCallback by passing an AllPurchasesFragment to
 * PurchaseModule.providePurchaseStateCallback. It takes the same module and source types as
 * ItemFragmentFactory but returns a different result. get() resolves the fragment and delegates to
 * the static provideItemService.
 */
package app.di2;

import app.account.AllPurchasesFragment;
import app.account.StateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemServiceFactory implements Factory<StateCallback> {
    private final PurchaseModule module;
    private final Provider<AllPurchasesFragment> itemProvider;

    public ItemServiceFactory(PurchaseModule module, Provider<AllPurchasesFragment> itemProvider) {
        this.module = module;
        this.itemProvider = itemProvider;
    }

    public static ItemServiceFactory create(PurchaseModule module, Provider<AllPurchasesFragment> itemProvider) {
        return new ItemServiceFactory(module, itemProvider);
    }

    public static StateCallback provideItemService(PurchaseModule module, AllPurchasesFragment item) {
        return Preconditions.checkNotNullFromProvides(module.providePurchaseStateCallback(item));
    }

    @Override
    public StateCallback get() {
        // This factory keeps no instance, so each get() resolves the fragment again and asks the
        // module anew; a null result throws a NullPointerException.
        return provideItemService(module, this.itemProvider.get());
    }
}

package app.di2;

import app.account.AllPurchasesFragment;
import app.account.StateCallback;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a StateCallback from an AllPurchasesFragment via
 * PurchaseModule.providePurchaseStateCallback. This uses the same module and fragment type as
 * ItemFragmentFactory.
 */
public final class ItemServiceFactory implements e_2<StateCallback> {
    private final PurchaseModule module;
    private final a_2<AllPurchasesFragment> itemProvider;

    public ItemServiceFactory(PurchaseModule module, a_2<AllPurchasesFragment> itemProvider) {
        this.module = module;
        this.itemProvider = itemProvider;
    }

    public static ItemServiceFactory create(PurchaseModule module, a_2<AllPurchasesFragment> itemProvider) {
        return new ItemServiceFactory(module, itemProvider);
    }

    public static StateCallback provideItemService(PurchaseModule module, AllPurchasesFragment item) {
        return i_2.e(module.providePurchaseStateCallback(item));
    }

    @Override
    public StateCallback get() {
        return provideItemService(module, this.itemProvider.get());
    }
}

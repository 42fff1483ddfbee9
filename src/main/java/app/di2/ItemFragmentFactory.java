package app.di2;

import androidx.fragment.app.Fragment;
import app.account.AllPurchasesFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a Fragment built by PurchaseModule.provideFragment from an AllPurchasesFragment.
 * ItemServiceFactory reads the same fragment type from the same module.
 */
public final class ItemFragmentFactory implements e_2<Fragment> {
    private final PurchaseModule module;
    private final a_2<AllPurchasesFragment> itemProvider;

    public ItemFragmentFactory(PurchaseModule module, a_2<AllPurchasesFragment> itemProvider) {
        this.module = module;
        this.itemProvider = itemProvider;
    }

    public static ItemFragmentFactory create(PurchaseModule module, a_2<AllPurchasesFragment> itemProvider) {
        return new ItemFragmentFactory(module, itemProvider);
    }

    public static Fragment provideFragment(PurchaseModule module, AllPurchasesFragment item) {
        return i_2.e(module.provideFragment(item));
    }

    @Override
    public Fragment get() {
        return provideFragment(module, this.itemProvider.get());
    }
}

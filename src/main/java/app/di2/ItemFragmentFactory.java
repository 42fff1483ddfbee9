/*
 * Supplies a Fragment by passing an AllPurchasesFragment to PurchaseModule.provideFragment. get()
 * first resolves the AllPurchasesFragment from itemProvider, then hands the module and that value
 * to the static provideFragment. Callers that already hold both values can call provideFragment
 * directly.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.AllPurchasesFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ItemFragmentFactory implements Factory<Fragment> {
    private final PurchaseModule module;
    private final Provider<AllPurchasesFragment> itemProvider;

    public ItemFragmentFactory(PurchaseModule module, Provider<AllPurchasesFragment> itemProvider) {
        this.module = module;
        this.itemProvider = itemProvider;
    }

    public static ItemFragmentFactory create(PurchaseModule module, Provider<AllPurchasesFragment> itemProvider) {
        return new ItemFragmentFactory(module, itemProvider);
    }

    public static Fragment provideFragment(PurchaseModule module, AllPurchasesFragment item) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // this binding never yields a null Fragment.
        return Preconditions.checkNotNullFromProvides(module.provideFragment(item));
    }

    @Override
    public Fragment get() {
        return provideFragment(module, this.itemProvider.get());
    }
}

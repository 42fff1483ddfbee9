/*
 * Exposes a BuyFragment as a plain Fragment binding by passing it through
 * BuyModule.provideBuyFragment. get resolves the BuyFragment from its provider and calls the
 * static provideFragment, which throws NullPointerException if the module returns null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.checkout.BuyFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentFactory implements Factory<Fragment> {
    private final BuyModule module;
    private final Provider<BuyFragment> provider;

    public FragmentFactory(BuyModule module, Provider<BuyFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Fragment provideFragment(BuyModule instance, BuyFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideBuyFragment(fragment));
    }

    public static FragmentFactory create(BuyModule module, Provider<BuyFragment> provider) {
        return new FragmentFactory(module, provider);
    }

    @Override
    public Fragment get() {
        // The provider is queried on every call, and no instance is kept.
        return provideFragment(this.module, this.provider.get());
    }
}

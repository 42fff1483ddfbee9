/*
 * Exposes a ProductDetailFragment as a plain androidx Fragment through
 * ProductDetailProvider.provideFragment. get() resolves the fragment from its Provider and
 * forwards it to the static provideScheduleFragment; the same module also drives
 * GiftCardViewModelFactory.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.checkout.ProductDetailFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleFragmentFactory3 implements Factory<Fragment> {
    private final ProductDetailProvider module;

    private final Provider<ProductDetailFragment> productDetailFragmentProvider;

    public ScheduleFragmentFactory3(ProductDetailProvider module,
            Provider<ProductDetailFragment> productDetailFragmentProvider) {
        this.module=module;
        this.productDetailFragmentProvider=productDetailFragmentProvider;
    }

    @Override
    public Fragment get() {
        // Nothing is cached; each call resolves the fragment and invokes the module again.
        return provideScheduleFragment(module, productDetailFragmentProvider.get());
    }

    public static ScheduleFragmentFactory3 create(ProductDetailProvider module,
            Provider<ProductDetailFragment> productDetailFragmentProvider) {
        return new ScheduleFragmentFactory3(module, productDetailFragmentProvider);
    }

    public static Fragment provideScheduleFragment(ProductDetailProvider instance,
            ProductDetailFragment productDetailFragment) {
        // A null Fragment from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFragment(productDetailFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

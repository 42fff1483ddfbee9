package app.di2;

import app.checkout.ProductDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects members into ProductDetailFragment.
 */
@Subcomponent(modules = {ProductDetailProvider.class})
public interface FragmentInjector2 extends AndroidInjector<ProductDetailFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ProductDetailFragment> {
    }
}

package app.di2;

import app.checkout.ProductDetailFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into ProductDetailFragment.
 */
public interface FragmentInjector2 extends AndroidInjector<ProductDetailFragment> {
    /**
     * Creates that injector for a given fragment instance.
     */
    interface Builder extends AndroidInjector.Factory<ProductDetailFragment> {
    }
}

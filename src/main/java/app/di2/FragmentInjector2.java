/*
 * Injects members into a ProductDetailFragment using ProductDetailProvider plus the fragment
 * scope, host, navigator, relay and view-event logger modules; its factory binds the fragment
 * instance into the graph.
 */
package app.di2;

import app.ui.RelayProvider;
import app.checkout.ProductDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@RelayModule.GlobalSubscription
@Subcomponent(modules = {ProductDetailProvider.class, FragmentScopeModule.class, FragmentHostModule.class, NavigatorModule.class, RelayModule.class, RelayProvider.class, ViewEventLoggerModule.class})
public interface FragmentInjector2 extends AndroidInjector<ProductDetailFragment> {
    @Subcomponent.Factory
    interface Builder extends AndroidInjector.Factory<ProductDetailFragment> {
    }
}

/*
 * Supplies a ViewedScreen from BuyModule.provideBuyViewedKey with no other dependency, as
 * ApiServiceFactory2 does with AboutModule. Each get() calls the module again, and a null result
 * throws a NullPointerException.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Factory<ViewedScreen> {
    private final BuyModule module;

    public RetrofitServiceFactory(BuyModule module) {
        this.module = module;
    }

    public static RetrofitServiceFactory create(BuyModule module) {
        return new RetrofitServiceFactory(module);
    }

    public static ViewedScreen provideRetrofitService(BuyModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideBuyViewedKey());
    }

    @Override
    public ViewedScreen get() {
        return provideRetrofitService(module);
    }
}

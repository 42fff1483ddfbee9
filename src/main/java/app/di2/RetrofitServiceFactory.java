package app.di2;

import analytics.ViewedScreen;
import ji.e_2;
import ji.i_2;

/**
 * Has no dependency sources. The ViewedScreen comes only from BuyModule.provideBuyViewedKey, which
 * is called again on each get().
 */
public final class RetrofitServiceFactory implements e_2<ViewedScreen> {
    private final BuyModule module;

    public RetrofitServiceFactory(BuyModule module) {
        this.module = module;
    }

    public static RetrofitServiceFactory create(BuyModule module) {
        return new RetrofitServiceFactory(module);
    }

    public static ViewedScreen provideRetrofitService(BuyModule module) {
        return i_2.e(module.provideBuyViewedKey());
    }

    @Override
    public ViewedScreen get() {
        return provideRetrofitService(module);
    }
}

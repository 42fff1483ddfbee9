/*
 * Supplies a ViewedScreen taken from AboutModule.provideAboutViewedKey and needs no other
 * dependency. The constructor and create only store the module. Each get() calls the module again
 * and caches nothing, and a null result throws a NullPointerException.
 */
package app.di2;

import analytics.ViewedScreen;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory2 implements Factory<ViewedScreen> {
    private final AboutModule module;

    public ApiServiceFactory2(AboutModule module) {
        this.module = module;
    }

    public static ApiServiceFactory2 create(AboutModule module) {
        return new ApiServiceFactory2(module);
    }

    public static ViewedScreen provideApiService(AboutModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAboutViewedKey());
    }

    @Override
    public ViewedScreen get() {
        return provideApiService(module);
    }
}

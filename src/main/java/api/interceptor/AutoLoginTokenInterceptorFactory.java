/*
 * Dagger factory for AutoLoginTokenInterceptor: get() fetches a Gson from the stored provider and
 * passes it to newInstance, so each call yields a new interceptor built around whatever Gson that
 * provider returns.
 */
package api.interceptor;

import com.google.gson.Gson;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoLoginTokenInterceptorFactory implements Factory<AutoLoginTokenInterceptor> {
    /**
     * Read only inside get(), not when the factory is constructed.
     */
    private final Provider<Gson> gsonProvider;

    public AutoLoginTokenInterceptorFactory(Provider<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static AutoLoginTokenInterceptorFactory create(Provider<Gson> provider) {
        return new AutoLoginTokenInterceptorFactory(provider);
    }

    public static AutoLoginTokenInterceptor newInstance(Gson gson) {
        return new AutoLoginTokenInterceptor(gson);
    }

    @Override
    public AutoLoginTokenInterceptor get() {
        return newInstance(this.gsonProvider.get());
    }
}

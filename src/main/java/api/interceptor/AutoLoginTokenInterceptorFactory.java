package api.interceptor;

import com.google.gson.Gson;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;

import ji.e_2;

import ri.a_2;

/**
 * Factory that builds a new AutoLoginTokenInterceptor on every get(), using the Gson from its
 * provider.
 */
public final class AutoLoginTokenInterceptorFactory implements e_2<AutoLoginTokenInterceptor> {
    private final a_2<Gson> gsonProvider;

    public AutoLoginTokenInterceptorFactory(a_2<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static AutoLoginTokenInterceptorFactory create(a_2<Gson> provider) {
        return new AutoLoginTokenInterceptorFactory(provider);
    }

    /**
     * Builds the interceptor directly from a given Gson, without going through the provider.
     */
    public static AutoLoginTokenInterceptor newInstance(Gson gson) {
        return new AutoLoginTokenInterceptor(gson);
    }

    @Override
    public AutoLoginTokenInterceptor get() {
        return newInstance(this.gsonProvider.get());
    }
}

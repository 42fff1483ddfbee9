/*
 * Dagger factory that builds a LanguageInterceptor from Android Resources; get() fetches Resources
 * from the provider at call time and newInstance constructs a new interceptor with them, one per
 * call.
 */
package api.interceptor;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageInterceptorFactory implements Factory<LanguageInterceptor> {
    private final Provider<Resources> resourcesProvider;

    public LanguageInterceptorFactory(Provider<Resources> provider) {
        this.resourcesProvider = provider;
    }

    public static LanguageInterceptorFactory create(Provider<Resources> provider) {
        return new LanguageInterceptorFactory(provider);
    }

    /**
     * Usable without a factory instance when Resources are already at hand.
     */
    public static LanguageInterceptor newInstance(Resources resources) {
        return new LanguageInterceptor(resources);
    }

    @Override
    public LanguageInterceptor get() {
        return newInstance(this.resourcesProvider.get());
    }
}

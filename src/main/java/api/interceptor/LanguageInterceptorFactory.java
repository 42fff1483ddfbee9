package api.interceptor;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;

import ji.e_2;

import ri.a_2;

/**
 * Factory for LanguageInterceptor; each get() builds a new interceptor from the Resources its
 * provider returns.
 */
public final class LanguageInterceptorFactory implements e_2<LanguageInterceptor> {
    private final a_2<Resources> resourcesProvider;

    public LanguageInterceptorFactory(a_2<Resources> provider) {
        this.resourcesProvider = provider;
    }

    public static LanguageInterceptorFactory create(a_2<Resources> provider) {
        return new LanguageInterceptorFactory(provider);
    }

    /**
     * Builds the interceptor directly from the given Resources, bypassing the provider.
     */
    public static LanguageInterceptor newInstance(Resources resources) {
        return new LanguageInterceptor(resources);
    }

    @Override
    public LanguageInterceptor get() {
        return newInstance(this.resourcesProvider.get());
    }
}

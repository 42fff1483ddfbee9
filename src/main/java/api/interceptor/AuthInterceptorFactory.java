/*
 * Dagger factory that builds an AuthInterceptor from an AuthStateManager provider; get() pulls a
 * manager from the provider and hands it to newInstance, which constructs a fresh interceptor on
 * every call.
 */
package api.interceptor;

import app.auth.AuthStateManager;

import com.caldano.gritty.api.AuthInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<AuthInterceptor> {
    private final Provider<AuthStateManager> provider;

    public AuthInterceptorFactory(Provider<AuthStateManager> provider) {
        this.provider = provider;
    }

    public static AuthInterceptorFactory create(Provider<AuthStateManager> authStateManagerProvider) {
        return new AuthInterceptorFactory(authStateManagerProvider);
    }

    /**
     * Lets callers that already hold a manager build the interceptor without going through the
     * provider.
     */
    public static AuthInterceptor newInstance(AuthStateManager authStateManager) {
        return new AuthInterceptor(authStateManager);
    }

    @Override
    public AuthInterceptor get() {
        return newInstance(this.provider.get());
    }
}

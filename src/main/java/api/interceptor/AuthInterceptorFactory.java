package api.interceptor;

import app.auth.AuthStateManager;

import com.caldano.gritty.api.AuthInterceptor;

import ji.e_2;

import ri.a_2;

/**
 * Factory that builds a new AuthInterceptor on every get(), reading the AuthStateManager from its
 * provider each time.
 */
public final class AuthInterceptorFactory implements e_2<AuthInterceptor> {
    private final a_2<AuthStateManager> provider;

    public AuthInterceptorFactory(a_2<AuthStateManager> provider) {
        this.provider = provider;
    }

    public static AuthInterceptorFactory create(a_2<AuthStateManager> authStateManagerProvider) {
        return new AuthInterceptorFactory(authStateManagerProvider);
    }

    /**
     * Builds the interceptor directly from an existing AuthStateManager, with no provider lookup.
     */
    public static AuthInterceptor newInstance(AuthStateManager authStateManager) {
        return new AuthInterceptor(authStateManager);
    }

    @Override
    public AuthInterceptor get() {
        return newInstance(this.provider.get());
    }
}

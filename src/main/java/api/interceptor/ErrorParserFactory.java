/*
 * Dagger factory for FormErrorsParser, the type ErrorInterceptorFactory consumes; get() takes a
 * Gson from the provider and newInstance wraps it in a new parser on each call.
 */
package api.interceptor;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorParserFactory implements Factory<FormErrorsParser> {
    private final Provider<Gson> gsonProvider;

    public ErrorParserFactory(Provider<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static ErrorParserFactory create(Provider<Gson> provider) {
        return new ErrorParserFactory(provider);
    }

    /**
     * Static path for callers that already hold a Gson.
     */
    public static FormErrorsParser newInstance(Gson gson) {
        return new FormErrorsParser(gson);
    }

    @Override
    public FormErrorsParser get() {
        return newInstance(this.gsonProvider.get());
    }
}

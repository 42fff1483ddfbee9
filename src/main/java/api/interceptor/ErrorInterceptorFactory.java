/*
 * Dagger factory that wires an ErrorInterceptor to a FormErrorsParser; get() asks the provider for
 * a parser and passes it to newInstance, creating a new interceptor per call.
 */
package api.interceptor;

import com.caldano.gritty.api.ErrorInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorInterceptorFactory implements Factory<ErrorInterceptor> {
    /**
     * Supplies the parser; ErrorParserFactory in this package is a Factory of the same
     * FormErrorsParser type, built from Gson.
     */
    private final Provider<FormErrorsParser> provider;

    public ErrorInterceptorFactory(Provider<FormErrorsParser> provider) {
        this.provider = provider;
    }

    public static ErrorInterceptorFactory create(Provider<FormErrorsParser> provider) {
        return new ErrorInterceptorFactory(provider);
    }

    public static ErrorInterceptor newInstance(FormErrorsParser formErrorsParser) {
        return new ErrorInterceptor(formErrorsParser);
    }

    @Override
    public ErrorInterceptor get() {
        return newInstance(this.provider.get());
    }
}

package api.interceptor;

import com.caldano.gritty.api.ErrorInterceptor;

import ji.e_2;

import ri.a_2;

/**
 * Factory for ErrorInterceptor; each get() builds a new interceptor from the FormErrorsParser its
 * provider returns.
 */
public final class ErrorInterceptorFactory implements e_2<ErrorInterceptor> {
    private final a_2<FormErrorsParser> provider;

    public ErrorInterceptorFactory(a_2<FormErrorsParser> provider) {
        this.provider = provider;
    }

    public static ErrorInterceptorFactory create(a_2<FormErrorsParser> provider) {
        return new ErrorInterceptorFactory(provider);
    }

    /**
     * Builds the interceptor directly from the given parser.
     */
    public static ErrorInterceptor newInstance(FormErrorsParser formErrorsParser) {
        return new ErrorInterceptor(formErrorsParser);
    }

    @Override
    public ErrorInterceptor get() {
        return newInstance(this.provider.get());
    }
}

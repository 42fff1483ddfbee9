package api.interceptor;

import com.google.gson.Gson;

import ji.e_2;

import ri.a_2;

/**
 * Factory for FormErrorsParser; each get() builds a new parser from the Gson its provider returns.
 */
public final class ErrorParserFactory implements e_2<FormErrorsParser> {
    private final a_2<Gson> gsonProvider;

    public ErrorParserFactory(a_2<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static ErrorParserFactory create(a_2<Gson> provider) {
        return new ErrorParserFactory(provider);
    }

    /**
     * Builds the parser directly from the given Gson.
     */
    public static FormErrorsParser newInstance(Gson gson) {
        return new FormErrorsParser(gson);
    }

    @Override
    public FormErrorsParser get() {
        return newInstance(this.gsonProvider.get());
    }
}

package stripe2;

import com.stripe.android.googlepaylauncher.g_2.d_2;
import function.Function0;
import injection.InjectProvider;
import provider.Provider;

/**
 * Factory for AgreementStateMachine. The three providers are stored and only read when get() is
 * called.
 */
public final class GooglePayConfigFactory implements InjectProvider<AgreementStateMachine> {
    private final Provider<Function0<String>> mchNameProvider;
    private final Provider<Function0<String>> pkgNameProvider;
    private final Provider<d_2> configProvider;

    public GooglePayConfigFactory(Provider<Function0<String>> mchNameProvider,
                                  Provider<Function0<String>> pkgNameProvider,
                                  Provider<d_2> configProvider) {
        this.mchNameProvider = mchNameProvider;
        this.pkgNameProvider = pkgNameProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static creator with the same arguments as the constructor. It adds no checks of its own.
     */
    public static GooglePayConfigFactory create(Provider<Function0<String>> mchNameProvider,
                                                Provider<Function0<String>> pkgNameProvider,
                                                Provider<d_2> configProvider) {
        return new GooglePayConfigFactory(mchNameProvider, pkgNameProvider, configProvider);
    }

    /**
     * Builds directly from already-resolved values. It is also the path get() uses.
     */
    public static AgreementStateMachine newInstance(Function0<String> mchNameSupplier,
                                                    Function0<String> pkgNameSupplier,
                                                    d_2 config) {
        return new AgreementStateMachine(mchNameSupplier, pkgNameSupplier, config);
    }

    /**
     * Each call reads all three providers again and returns a new AgreementStateMachine. Nothing
     * is cached here.
     */
    @Override
    public AgreementStateMachine get() {
        return newInstance(mchNameProvider.get(), pkgNameProvider.get(), configProvider.get());
    }
}

/*
 * Supplies GooglePayJsonFactory objects to a Dagger graph. The factory keeps three providers, and
 * get() resolves them left to right: the mchName supplier, then the pkgName supplier, then the
 * launcher config. It hands the results to newInstance, which passes them to the
 * GooglePayJsonFactory constructor in that same order.
 */
package stripe2;

import com.stripe.android.GooglePayJsonFactory;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import kotlin.jvm.functions.Function0;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for GooglePayJsonFactory. The three providers are stored and only read when get() is
 * called.
 */
public final class GooglePayConfigFactory implements Factory<GooglePayJsonFactory> {
    /**
     * The value this provider yields is itself a Function0<String>, and get() passes that function
     * along without invoking it, so no string is computed in this class.
     */
    private final Provider<Function0<String>> mchNameProvider;
    private final Provider<Function0<String>> pkgNameProvider;
    private final Provider<GooglePayPaymentMethodLauncher.Config> configProvider;

    /**
     * Stores the providers without reading or null-checking them, so a null provider fails only
     * later, when get() dereferences it.
     */
    public GooglePayConfigFactory(Provider<Function0<String>> mchNameProvider,
                                  Provider<Function0<String>> pkgNameProvider,
                                  Provider<GooglePayPaymentMethodLauncher.Config> configProvider) {
        this.mchNameProvider = mchNameProvider;
        this.pkgNameProvider = pkgNameProvider;
        this.configProvider = configProvider;
    }

    public static GooglePayConfigFactory create(Provider<Function0<String>> mchNameProvider,
                                                Provider<Function0<String>> pkgNameProvider,
                                                Provider<GooglePayPaymentMethodLauncher.Config> configProvider) {
        return new GooglePayConfigFactory(mchNameProvider, pkgNameProvider, configProvider);
    }

    /**
     * Builds from values that are already resolved, bypassing the providers. Arguments must keep
     * the constructor's order, since the two suppliers share a type and a swap would still
     * compile.
     */
    public static GooglePayJsonFactory newInstance(Function0<String> mchNameSupplier,
                                                    Function0<String> pkgNameSupplier,
                                                    GooglePayPaymentMethodLauncher.Config config) {
        return new GooglePayJsonFactory(mchNameSupplier, pkgNameSupplier, config);
    }

    /**
     * Each call reads all three providers again and returns a new GooglePayJsonFactory. Nothing
     * is cached here.
     */
    @Override
    public GooglePayJsonFactory get() {
        return newInstance(mchNameProvider.get(), pkgNameProvider.get(), configProvider.get());
    }
}

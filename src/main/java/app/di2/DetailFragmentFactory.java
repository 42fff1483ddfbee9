/*
 * Exposes a GooglePayCheckoutFragment as a plain androidx Fragment by routing it through
 * GooglePayCheckoutProvider.provideFragment. get() resolves the fragment from its Provider and
 * forwards it to the static provideDetailFragment; the same module also backs
 * StudioViewModelFactory.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.googlepay.GooglePayCheckoutFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailFragmentFactory implements Factory<Fragment> {
    private final GooglePayCheckoutProvider module;

    private final Provider<GooglePayCheckoutFragment> googlePayCheckoutFragmentProvider;

    public DetailFragmentFactory(GooglePayCheckoutProvider module,
            Provider<GooglePayCheckoutFragment> googlePayCheckoutFragmentProvider) {
        this.module=module;
        this.googlePayCheckoutFragmentProvider=googlePayCheckoutFragmentProvider;
    }

    @Override
    public Fragment get() {
        // No caching: the fragment is resolved and the module called again on every invocation.
        return provideDetailFragment(module, googlePayCheckoutFragmentProvider.get());
    }

    public static DetailFragmentFactory create(GooglePayCheckoutProvider module,
            Provider<GooglePayCheckoutFragment> googlePayCheckoutFragmentProvider) {
        return new DetailFragmentFactory(module, googlePayCheckoutFragmentProvider);
    }

    public static Fragment provideDetailFragment(GooglePayCheckoutProvider instance,
            GooglePayCheckoutFragment googlePayCheckoutFragment) {
        // A null Fragment from the module raises NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideFragment(googlePayCheckoutFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

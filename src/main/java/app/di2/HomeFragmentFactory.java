/*
 * Exposes an AccountPaymentMethodsFragment as a plain androidx Fragment through
 * AccountPaymentMethodsProvider.provideFragment. get() resolves the fragment from its Provider and
 * forwards it to the static provideHomeFragment; create is shorthand for the constructor.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.account.AccountPaymentMethodsFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentFactory implements Factory<Fragment> {
    private final AccountPaymentMethodsProvider module;

    private final Provider<AccountPaymentMethodsFragment> fragmentProvider;

    public HomeFragmentFactory(AccountPaymentMethodsProvider module,
            Provider<AccountPaymentMethodsFragment> fragmentProvider) {
        this.module=module;
        this.fragmentProvider=fragmentProvider;
    }

    @Override
    public Fragment get() {
        // Resolves the fragment and calls the module anew on every call.
        return provideHomeFragment(module, fragmentProvider.get());
    }

    public static Fragment provideHomeFragment(AccountPaymentMethodsProvider instance,
            AccountPaymentMethodsFragment fragment) {
        // A null Fragment from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFragment(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HomeFragmentFactory create(AccountPaymentMethodsProvider module,
            Provider<AccountPaymentMethodsFragment> fragmentProvider) {
        return new HomeFragmentFactory(module, fragmentProvider);
    }
}

/*
 * Exposes a ChangePasswordFragment as a plain androidx Fragment by routing it through
 * ChangePasswordProvider.provideFragment. get() resolves the fragment from its Provider on each
 * call and forwards it to the static provideCheckoutFragment; create is a static shorthand for the
 * constructor.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.account.ChangePasswordFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutFragmentFactory implements Factory<Fragment> {
    private final ChangePasswordProvider module;

    private final Provider<ChangePasswordFragment> changePasswordFragmentProvider;

    public CheckoutFragmentFactory(ChangePasswordProvider module,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider) {
        this.module=module;
        this.changePasswordFragmentProvider=changePasswordFragmentProvider;
    }

    @Override
    public Fragment get() {
        return provideCheckoutFragment(module, changePasswordFragmentProvider.get());
    }

    public static Fragment provideCheckoutFragment(ChangePasswordProvider instance,
            ChangePasswordFragment changePasswordFragment) {
        // The module chooses which Fragment is returned; a null from it fails here with
        // NullPointerException instead of reaching the code that asked for a Fragment.
        return Preconditions.checkNotNull(instance.provideFragment(changePasswordFragment), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CheckoutFragmentFactory create(ChangePasswordProvider module,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider) {
        return new CheckoutFragmentFactory(module, changePasswordFragmentProvider);
    }
}

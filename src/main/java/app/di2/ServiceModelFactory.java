/*
 * Supplies a ReviewsSettingCallback by passing the current AccountFragment to
 * AccountModule.provideAccountStateCallback; get() resolves the fragment and delegates to the
 * static provideServiceModel.
 */
package app.di2;

import app.account.AccountFragment;
import app.account.ReviewsSettingCallback;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModelFactory implements Factory<ReviewsSettingCallback> {
    private final AccountModule module;

    private final Provider<AccountFragment> accountFragmentProvider;

    public ServiceModelFactory(AccountModule module, Provider<AccountFragment> accountFragmentProvider) {
        this.module=module;
        this.accountFragmentProvider=accountFragmentProvider;
    }

    @Override
    public ReviewsSettingCallback get() {
        // No caching: each call resolves the fragment again and calls the module again.
        return provideServiceModel(module, accountFragmentProvider.get());
    }

    public static ServiceModelFactory create(AccountModule module,
            Provider<AccountFragment> accountFragmentProvider) {
        return new ServiceModelFactory(module, accountFragmentProvider);
    }

    public static ReviewsSettingCallback provideServiceModel(AccountModule instance,
            AccountFragment accountFragment) {
        // Rejects a null callback with a NullPointerException carrying this message, so no caller
        // receives null.
        return Preconditions.checkNotNull(instance.provideAccountStateCallback(accountFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a PasswordChangeListener by passing the current ChangePasswordFragment to
 * ChangePasswordProvider.provideChangePasswordViewModel. get() fetches the fragment from its
 * Provider and delegates to the static provideBookingRepository, which a caller already holding a
 * fragment can use directly.
 */
package app.di2;

import app.account.ChangePasswordFragment;
import app.account.PasswordChangeListener;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingRepositoryFactory implements Factory<PasswordChangeListener> {
    private final ChangePasswordProvider module;

    private final Provider<ChangePasswordFragment> changePasswordFragmentProvider;

    public BookingRepositoryFactory(ChangePasswordProvider module,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider) {
        this.module=module;
        this.changePasswordFragmentProvider=changePasswordFragmentProvider;
    }

    @Override
    public PasswordChangeListener get() {
        // Nothing is cached, so every call resolves the fragment again and calls the module method
        // again.
        return provideBookingRepository(module, changePasswordFragmentProvider.get());
    }

    public static BookingRepositoryFactory create(ChangePasswordProvider module,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider) {
        return new BookingRepositoryFactory(module, changePasswordFragmentProvider);
    }

    public static PasswordChangeListener provideBookingRepository(ChangePasswordProvider instance,
            ChangePasswordFragment changePasswordFragment) {
        // A null from the module becomes a NullPointerException with this message, so callers
        // never receive a null listener.
        return Preconditions.checkNotNull(instance.provideChangePasswordViewModel(changePasswordFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

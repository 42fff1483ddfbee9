/*
 * Supplies a LoadResultListener by passing the current MembershipDetailFragment to
 * MembershipDetailModule.provideMembershipDetailStateCallback, with get() delegating to the static
 * provideRepository. LoadResultListener is also the first input CheckoutViewModelFactory passes to
 * the same module's provideMembershipDetailPresenter.
 */
package app.di2;

import app.account.LoadResultListener;
import app.account.MembershipDetailFragment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentRepositoryFactory implements Factory<LoadResultListener> {
    private final MembershipDetailModule module;

    private final Provider<MembershipDetailFragment> membershipDetailFragmentProvider;

    public PaymentRepositoryFactory(MembershipDetailModule module,
            Provider<MembershipDetailFragment> membershipDetailFragmentProvider) {
        this.module=module;
        this.membershipDetailFragmentProvider=membershipDetailFragmentProvider;
    }

    @Override
    public LoadResultListener get() {
        // Resolves the fragment and calls the module again on every call; nothing is kept.
        return provideRepository(module, membershipDetailFragmentProvider.get());
    }

    public static PaymentRepositoryFactory create(MembershipDetailModule module,
            Provider<MembershipDetailFragment> membershipDetailFragmentProvider) {
        return new PaymentRepositoryFactory(module, membershipDetailFragmentProvider);
    }

    public static LoadResultListener provideRepository(MembershipDetailModule instance,
            MembershipDetailFragment membershipDetailFragment) {
        // Rejects a null listener with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideMembershipDetailStateCallback(membershipDetailFragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

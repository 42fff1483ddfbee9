/*
 * Supplies a Fragment by passing a MembershipDetailFragment to
 * MembershipDetailModule.provideMembershipDetailFragment. The constructor and create keep only the
 * module and the fragment source. get() resolves the source and calls the static provideFragment,
 * so the same module call is reachable without a Provider.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.MembershipDetailFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileFragmentFactory implements Factory<Fragment> {
    private final MembershipDetailModule module;
    private final Provider<MembershipDetailFragment> profileProvider;

    public ProfileFragmentFactory(MembershipDetailModule module, Provider<MembershipDetailFragment> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    /**
     * The result passes through Preconditions.checkNotNullFromProvides. The fragment source is read again on every get().
     */
    public static Fragment provideFragment(MembershipDetailModule module, MembershipDetailFragment profile) {
        return Preconditions.checkNotNullFromProvides(module.provideMembershipDetailFragment(profile));
    }

    public static ProfileFragmentFactory create(MembershipDetailModule module, Provider<MembershipDetailFragment> profileProvider) {
        return new ProfileFragmentFactory(module, profileProvider);
    }

    @Override
    public Fragment get() {
        // A null returned by the module surfaces as a NullPointerException here, not as a null
        // Fragment.
        return provideFragment(this.module, this.profileProvider.get());
    }
}

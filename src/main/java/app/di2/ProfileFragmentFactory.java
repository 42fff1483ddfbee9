package app.di2;

import androidx.fragment.app.Fragment;
import app.account.MembershipDetailFragment;
import ji.e_2;
import ji.i_2;
import ri.a_2;

/**
 * Supplies a Fragment by passing a MembershipDetailFragment through
 * MembershipDetailModule.provideMembershipDetailFragment.
 */
public final class ProfileFragmentFactory implements e_2<Fragment> {
    private final MembershipDetailModule module;
    private final a_2<MembershipDetailFragment> profileProvider;

    public ProfileFragmentFactory(MembershipDetailModule module, a_2<MembershipDetailFragment> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    /**
     * The result passes through i_2.e. The fragment source is read again on every get().
     */
    public static Fragment provideFragment(MembershipDetailModule module, MembershipDetailFragment profile) {
        return i_2.e(module.provideMembershipDetailFragment(profile));
    }

    public static ProfileFragmentFactory create(MembershipDetailModule module, a_2<MembershipDetailFragment> profileProvider) {
        return new ProfileFragmentFactory(module, profileProvider);
    }

    @Override
    public Fragment get() {
        return provideFragment(this.module, this.profileProvider.get());
    }
}

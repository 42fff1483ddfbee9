/*
 * Exposes the ReserveConfirmationFragment from its provider as a Fragment binding via
 * ReserveModule.provideReserveFragmentView. get resolves the fragment and delegates to the static
 * provideReserveFragment. create only stores its arguments, so no provider is touched until get
 * runs.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveFragmentFactory implements Factory<Fragment> {
    private final ReserveModule module;
    private final Provider<ReserveConfirmationFragment> provider;

    public ReserveFragmentFactory(ReserveModule module, Provider<ReserveConfirmationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveFragmentFactory create(ReserveModule module, Provider<ReserveConfirmationFragment> provider) {
        return new ReserveFragmentFactory(module, provider);
    }

    public static Fragment provideReserveFragment(ReserveModule instance, ReserveConfirmationFragment fragment) {
        // A null from provideReserveFragmentView raises NullPointerException rather than binding
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideReserveFragmentView(fragment));
    }

    @Override
    public Fragment get() {
        return provideReserveFragment(this.module, this.provider.get());
    }
}

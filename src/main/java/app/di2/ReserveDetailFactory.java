/*
 * Supplies a ReserveActionListener2 by passing the ReserveConfirmationFragment from its provider
 * to ReserveModule.provideReserveStateCallback. get resolves the fragment and calls the static
 * provideReserveDetail. ReserveFragmentFactory draws on the same module and fragment type to
 * supply the Fragment binding.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedule.ReserveActionListener2;

public final class ReserveDetailFactory implements Factory<ReserveActionListener2> {
    private final ReserveModule module;
    private final Provider<ReserveConfirmationFragment> provider;

    public ReserveDetailFactory(ReserveModule module, Provider<ReserveConfirmationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveDetailFactory create(ReserveModule module, Provider<ReserveConfirmationFragment> provider) {
        return new ReserveDetailFactory(module, provider);
    }

    public static ReserveActionListener2 provideReserveDetail(ReserveModule instance, ReserveConfirmationFragment fragment) {
        // Throws NullPointerException if provideReserveStateCallback returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideReserveStateCallback(fragment));
    }

    @Override
    public ReserveActionListener2 get() {
        // Each call asks the provider again and keeps no result.
        return provideReserveDetail(this.module, this.provider.get());
    }
}
